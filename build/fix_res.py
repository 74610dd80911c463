"""Copies each unpacked AAR's res into out/<name>, rewritten so that Debian's aapt v1 reads it.

Writes out/order.txt (the res folders, one a line), out/packages.txt (each AAR's package) and
out/lstar.txt (the styleables that lost android:lStar, which build/lstar_r.py puts back into R).
"""
import os, re, shutil, sys

aar_dir, out = sys.argv[1], sys.argv[2]
MACRO = re.compile(r"<macro\b.*?</macro>|<macro\b[^>]*/>", re.S)
SHORT_ID = re.compile(r"<id\s+name=")
LSTAR = re.compile(r'\s+(android|app):lStar="[^"]*"')
STYLEABLE = re.compile(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", re.S)
ATTR = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)


LSTAR_STYLEABLES = set()


def one_attr_each(match):
    seen, body = set(), match.group(2)

    def keep(m):
        if m.group(1) == "android:lStar":
            LSTAR_STYLEABLES.add(re.search(r'name="([^"]+)"', match.group(1)).group(1))
            return ""
        if m.group(1) in seen:
            return ""
        seen.add(m.group(1))
        return m.group(0)

    body = ATTR.sub(keep, body)
    # A framework attr named with a format reads as a second definition to aapt v1.
    body = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', body)
    return match.group(1) + body + match.group(3)


MACRO_DEF = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
MACRO_REF = re.compile(r"@macro/([A-Za-z0-9_.]+)")
API = re.compile(r"-v(\d+)$")

order, packages = [], []
for name in sorted(os.listdir(aar_dir)):
    src = os.path.join(aar_dir, name)
    manifest = os.path.join(src, "AndroidManifest.xml")
    if os.path.isfile(manifest):
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if pkg:
            packages.append(pkg.group(1))
    res = os.path.join(src, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    dst = os.path.join(out, name)
    shutil.rmtree(dst, ignore_errors=True)
    # A @macro/ reference takes the macro's value (aapt v1 has no macros).
    macros = {}
    for folder, _, files in os.walk(res):
        if os.path.basename(folder).startswith("values"):
            for f in files:
                if f.endswith(".xml"):
                    macros.update((m.group(1), m.group(2).strip())
                                  for m in MACRO_DEF.finditer(open(os.path.join(folder, f), encoding="utf-8").read()))
    for folder, _, files in os.walk(res):
        # Folders for API 30 and up name framework resources the API 29 framework-res lacks.
        api = API.search(os.path.basename(folder))
        if api and int(api.group(1)) > 29:
            continue
        target = os.path.join(dst, os.path.relpath(folder, res))
        os.makedirs(target, exist_ok=True)
        for f in files:
            path = os.path.join(folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, target)
                continue
            text = open(path, encoding="utf-8").read()
            text = MACRO.sub("", text)
            for _ in range(3):
                text = MACRO_REF.sub(lambda m: macros.get(m.group(1), m.group(0)), text)
            if os.path.basename(folder).startswith("layout"):
                # aapt v1 reads an id only after its @+id; a forward @id/ reference declares it too.
                text = re.sub(r'="@id/', '="@+id/', text)
            text = LSTAR.sub("", text)
            if os.path.basename(folder).startswith("values"):
                text = SHORT_ID.sub('<item type="id" name=', text)
                text = STYLEABLE.sub(one_attr_each, text)
                text = re.sub(r'<attr\s+name="android:lStar"\s*/>', "", text)
                # A fraction in a <dimen> is refused by aapt v1; it reads as an <item type="dimen" format="fraction">.
                text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            open(os.path.join(target, f), "w", encoding="utf-8").write(text)
    order.append(name)

open(os.path.join(out, "order.txt"), "w").write("\n".join(order) + "\n")
open(os.path.join(out, "lstar.txt"), "w").write("".join(n + "\n" for n in sorted(LSTAR_STYLEABLES)))
open(os.path.join(out, "packages.txt"), "w").write("\n".join(sorted(set(packages))) + "\n")
