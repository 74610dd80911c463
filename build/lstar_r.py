"""Puts android:lStar (API 31) back into the generated R classes' styleables.

Debian's aapt v1 links against the API 29 framework, which lacks android:lStar, so fix_res.py
drops it from the AARs' styleables; the libraries' code still reads
R.styleable.<Styleable>_android_lStar, and Robolectric's framework (SDK 35) has the attribute.
Usage: lstar_r.py GENERATED_DIR LSTAR_LIST
"""
import os, re, sys

LSTAR = 0x01010647  # android.R.attr.lStar
gen, listing = sys.argv[1], sys.argv[2]
names = [n for n in open(listing).read().split() if n]

for folder, _, files in os.walk(gen):
    if "R.java" not in files:
        continue
    path = os.path.join(folder, "R.java")
    text = open(path).read()
    for name in names:
        array = re.search(r"public static (final )?int\[\] %s\s*=\s*\{([^}]*)\};" % re.escape(name), text)
        if not array or "%s_android_lStar" % name in text:
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", array.group(2))]
        pos = sum(1 for v in ids if v < LSTAR)  # arrays are sorted; framework ids come first
        ids.insert(pos, LSTAR)
        text = text[:array.start(2)] + " " + ", ".join("0x%08x" % v for v in ids) + " " + text[array.end(2):]

        def shift(m):
            index = int(m.group(3))
            return "%s%s=%d;" % (m.group(1), m.group(2), index + 1 if index >= pos else index)

        text = re.sub(r"(public static (?:final )?int )(%s_\w+)\s*=\s*(\d+);" % re.escape(name), shift, text)
        text = text.replace(array.group(0).split("=")[0], "public static final int %s_android_lStar=%d;\n        %s"
                            % (name, pos, array.group(0).split("=")[0].strip()), 1)
    open(path, "w").write(text)
