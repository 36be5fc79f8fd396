#!/usr/bin/env python3
"""Edits unzipped AAR res folders in place so that Debian's aapt v1 (API 29 framework) takes them:
<id> elements, <macro> inlining, format= on android: attrs in styleables, duplicate styleable attrs,
percent dimens, -vNN folders above 29, android: attrs the API-29 framework lacks, and @id
references that nothing declares. Usage: aapt1-compat.py FRAMEWORK_RES_APK RES_DIR..."""
import os, re, shutil, subprocess, sys

fw, dirs = sys.argv[1], sys.argv[2:]
dump = subprocess.run(["aapt", "dump", "resources", fw], capture_output=True, text=True).stdout
known = set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", dump))


def files(d, sub=None):
    for root, _, fs in os.walk(d):
        for f in fs:
            if f.endswith(".xml") and (sub is None or os.path.basename(root).startswith(sub)):
                yield os.path.join(root, f)


# -vNN folders above 29
for d in dirs:
    for q in os.listdir(d):
        m = re.search(r"-v(\d+)$", q)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(d, q))

macros = {}
for d in dirs:
    for f in files(d, "values"):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding="utf-8").read(), re.S):
            macros[m.group(1)] = m.group(2).strip()

ids_used, ids_declared = set(), set()
unknown_attr = lambda name: name not in known

for d in dirs:
    for f in files(d):
        s = o = open(f, encoding="utf-8").read()
        s = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<macro name="[^"]+">.*?</macro>', "", s, flags=re.S)
        if "/values" in f:
            s = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', s)
            s = re.sub(r'<dimen (name="[^"]+")>([-\d.]+%)</dimen>', r'<item type="dimen" format="fraction" \1>\2</item>', s)
            s = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>\s*',
                       lambda m: "" if unknown_attr(m.group(1)) else m.group(0), s, flags=re.S)
            s = re.sub(r'<item name="android:(\w+)"[^>]*/>\s*',
                       lambda m: "" if unknown_attr(m.group(1)) else m.group(0), s)

            def styleable(m):
                seen, out = {}, []
                for a in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", re.sub(r"<!--.*?-->", "", m.group(2), flags=re.S), re.S):
                    t = a.group(0)
                    n = re.search(r'name="([^"]+)"', t).group(1)
                    if n.startswith("android:") and unknown_attr(n[8:]):
                        continue
                    if n.startswith("android:"):
                        t = re.sub(r'\s+format="[^"]*"', "", t)
                    if n in seen:  # a duplicate: keep the one that defines the attr
                        if "format=" in t or "</attr>" in t:
                            out[seen[n]] = t
                        continue
                    seen[n] = len(out)
                    out.append(t)
                return m.group(1) + "\n".join(out) + m.group(3)
            s = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, s, flags=re.S)
        else:
            s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown_attr(m.group(1)) else m.group(0), s)
        ids_declared.update(re.findall(r"@\+id/(\w+)", s))
        ids_declared.update(re.findall(r'<item type="id" name="(\w+)"', s))
        ids_used.update(re.findall(r"@id/(\w+)", s))
        if s != o:
            open(f, "w", encoding="utf-8").write(s)

missing = sorted(ids_used)  # aapt v1 also wants ids declared before a forward @id use
if missing and dirs:
    os.makedirs(os.path.join(dirs[0], "values"), exist_ok=True)
    with open(os.path.join(dirs[0], "values", "zz_aapt1_ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in missing) + "</resources>\n")
