#!/usr/bin/env python3
"""Writes the R classes beside aapt's app R: for each AAR, <its package>.R with only the symbols
its own R.txt lists (values from the merged R.txt, non-final, as libraries get them; styleables
rebuilt with framework attrs newer than API 29 put back from android-all), and for each of the
app's other packages (tools/r-packages.txt) an R whose nested classes extend the app's.
Usage: lib-r.py MERGED_R_TXT OUT_DIR ANDROID_ALL_JAR PACKAGES_FILE AAR_DIR..."""
import os, re, subprocess, sys

APP = "com.cf.awevfx"


def parse_rtxt(path):
    vals, arrays = {}, {}
    for line in open(path):
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        kind, typ, name, val = p
        if kind == "int[]":
            arrays[name] = val.strip()
        else:
            vals[(typ, name)] = val.strip()
    return vals, arrays


def android_attrs(jar, cache):
    if not os.path.exists(cache):
        out = subprocess.run(["javap", "-cp", jar, "-constants", "android.R$attr"],
                             capture_output=True, text=True).stdout
        with open(cache, "w") as f:
            for m in re.finditer(r"int (\w+) = (-?\d+);", out):
                f.write(f"{m.group(1)} {m.group(2)}\n")
    return dict(l.split() for l in open(cache))


def main():
    merged, out, jar, pkgfile, aars = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5:]
    vals, _ = parse_rtxt(merged)
    fw = android_attrs(jar, os.path.join(os.path.dirname(merged), "android-attrs.txt"))
    app_r = os.path.join(out, *APP.split("."), "R.java")
    src = open(app_r).read()
    with open(app_r, "w") as f:
        f.write(src.replace("public static final class", "public static class"))
    types = re.findall(r"public static class (\w+)", src.replace("public static final class", "public static class"))

    per_pkg = {}
    for d in aars:
        man, rtxt = os.path.join(d, "AndroidManifest.xml"), os.path.join(d, "R.txt")
        if not (os.path.exists(man) and os.path.exists(rtxt)) or os.path.getsize(rtxt) == 0:
            continue
        m = re.search(r'package="([^"]+)"', open(man).read())
        if not m or m.group(1) == APP:
            continue
        sym = per_pkg.setdefault(m.group(1), {})
        for line in open(rtxt):
            p = line.split(None, 3)
            if len(p) >= 3:
                sym.setdefault(p[1], {})[p[2]] = p[0]

    for pkg, sym in per_pkg.items():
        body = []
        for typ in sorted(sym):
            fields = []
            names = sym[typ]
            if typ == "styleable":
                arrays = {n for n, k in names.items() if k == "int[]"}
                kids_of = {a: [] for a in arrays}
                for n, k in names.items():
                    if k != "int":
                        continue
                    parts = n.split("_")
                    for i in range(len(parts) - 1, 0, -1):
                        if "_".join(parts[:i]) in arrays:
                            kids_of["_".join(parts[:i])].append("_".join(parts[i:]))
                            break
                for arr in sorted(arrays):
                    kids = kids_of[arr]
                    ids = []
                    for a in kids:
                        v = fw.get(a[8:]) if a.startswith("android_") else vals.get(("attr", a))
                        ids.append((int(v, 0) if v else 0, a))
                    ids.sort()
                    fields.append(f"public static int[] {arr} = {{{', '.join(hex(i) if i >= 0 else str(i) for i, _ in ids)}}};")
                    fields += [f"public static int {arr}_{a} = {n};" for n, (_, a) in enumerate(ids)]
            else:
                for n in sorted(names):
                    v = vals.get((typ, n), "0")
                    fields.append(f"public static int {n} = {v};")
            body.append(f"  public static final class {typ} {{\n    " + "\n    ".join(fields) + "\n  }")
        write(out, pkg, "\n".join(body))

    for pkg in (l.strip() for l in open(pkgfile)):
        if pkg and pkg not in per_pkg:
            write(out, pkg, "\n".join(f"  public static final class {t} extends {APP}.R.{t} {{}}" for t in types))


def write(out, pkg, body):
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n{body}\n}}\n")


if __name__ == "__main__":
    main()
