"""Copies each unpacked AAR's res into out/<name>, rewritten so that Debian's aapt v1 reads it.

Writes out/order.txt (the res folders, one a line) and out/packages.txt (each AAR's package).
"""
import os, re, shutil, sys

aar_dir, out = sys.argv[1], sys.argv[2]
MACRO = re.compile(r"<macro\b.*?</macro>|<macro\b[^>]*/>", re.S)
SHORT_ID = re.compile(r"<id\s+name=")
LSTAR = re.compile(r'\s+(android|app):lStar="[^"]*"')
STYLEABLE = re.compile(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", re.S)
ATTR = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)


def one_attr_each(match):
    seen, body = set(), match.group(2)

    def keep(m):
        if m.group(1) in seen or m.group(1) == "android:lStar":
            return ""
        seen.add(m.group(1))
        return m.group(0)

    body = ATTR.sub(keep, body)
    # A framework attr named with a format reads as a second definition to aapt v1.
    body = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', body)
    return match.group(1) + body + match.group(3)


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
    for folder, _, files in os.walk(res):
        target = os.path.join(dst, os.path.relpath(folder, res))
        os.makedirs(target, exist_ok=True)
        for f in files:
            path = os.path.join(folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, target)
                continue
            text = open(path, encoding="utf-8").read()
            text = MACRO.sub("", text)
            text = LSTAR.sub("", text)
            if os.path.basename(folder).startswith("values"):
                text = SHORT_ID.sub('<item type="id" name=', text)
                text = STYLEABLE.sub(one_attr_each, text)
                text = re.sub(r'<attr\s+name="android:lStar"\s*/>', "", text)
            open(os.path.join(target, f), "w", encoding="utf-8").write(text)
    order.append(name)

open(os.path.join(out, "order.txt"), "w").write("\n".join(order) + "\n")
open(os.path.join(out, "packages.txt"), "w").write("\n".join(sorted(set(packages))) + "\n")
