#!/usr/bin/env python3
"""Prints a flat, Gradle-like dependency list for pom.xml (each entry with its own
transitive dependencies cut off): the highest requested version of each artifact,
dependencyManagement entries taken as constraints, compile and runtime scopes followed,
<type> taken from the POM's packaging, pom-packaged modules left out.
Usage: aarclosure.py G:A:V ... [--force G:A:V ...]"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        out.append((1, int(p), "") if p.isdigit() else (0, 0, p))
    return out + [(1, -1, "")]


def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   f"</exclusion></exclusions></dependency>" for g, a, v in gavs)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write(f"<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>"
                f"<version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
    subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:resolve",
                    "-Dmdep.failOnMissing=false"], stdout=sys.stderr, stderr=sys.stderr)
    for g, a, v in gavs:
        if not os.path.exists(pom_path(g, a, v)):
            print(f"WARN: no POM for {g}:{a}:{v}", file=sys.stderr)


def strip(tag):
    return tag.split("}")[-1]


def child(e, name):
    for c in e:
        if strip(c.tag) == name:
            return c
    return None


def text(e, name, default=None):
    c = child(e, name)
    return c.text.strip() if c is not None and c.text else default


_poms = {}


def read_pom(g, a, v):
    key = (g, a, v)
    if key in _poms:
        return _poms[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch([key])
    if not os.path.exists(p):
        _poms[key] = ("jar", [], [])
        return _poms[key]
    root = ET.parse(p).getroot()
    props = {"project.version": v, "version": v, "project.groupId": g, "pom.version": v}
    pe = child(root, "properties")
    if pe is not None:
        for c in pe:
            if c.text:
                props[strip(c.tag)] = c.text.strip()

    def sub(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s

    def deps_of(container):
        out = []
        if container is None:
            return out
        for d in container:
            if strip(d.tag) != "dependency":
                continue
            dg, da, dv = sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version"))
            scope, opt = text(d, "scope", "compile"), text(d, "optional", "false")
            if not dv or scope in ("test", "provided", "system", "import") or opt == "true":
                continue
            dv = dv.strip("[]()").split(",")[0].strip()
            out.append((dg, da, dv))
        return out
    deps = deps_of(child(root, "dependencies"))
    dm = child(root, "dependencyManagement")
    cons = deps_of(child(dm, "dependencies")) if dm is not None else []
    _poms[key] = (text(root, "packaging", "jar"), deps, cons)
    return _poms[key]


def main():
    args = sys.argv[1:]
    forced = {}
    roots = []
    tgt = roots
    for x in args:
        if x == "--force":
            tgt = None
            continue
        g, a, v = x.split(":")
        if tgt is None:
            forced[(g, a)] = v
        else:
            roots.append((g, a, v))
    chosen = {}
    while True:
        requested, constraints = {}, {}
        for g, a, v in roots:
            requested.setdefault((g, a), set()).add(v)
        seen = set()
        frontier = [(g, a) for g, a, _ in roots]
        while frontier:
            fetch([(g, a, pick(g, a, requested, constraints, forced)) for g, a in frontier])
            nxt = []
            for ga in frontier:
                if ga in seen:
                    continue
                seen.add(ga)
                v = pick(*ga, requested, constraints, forced)
                _, deps, cons = read_pom(*ga, v)
                for dg, da, dv in cons:
                    constraints.setdefault((dg, da), set()).add(dv)
                for dg, da, dv in deps:
                    requested.setdefault((dg, da), set()).add(dv)
                    if (dg, da) not in seen:
                        nxt.append((dg, da))
            frontier = list(dict.fromkeys(nxt))
        new = {ga: pick(*ga, requested, constraints, forced) for ga in seen}
        if new == chosen:
            break
        chosen = new
    for (g, a), v in sorted(chosen.items()):
        pk = read_pom(g, a, v)[0]
        if pk == "pom":
            continue
        t = "aar" if pk == "aar" else "jar"
        print(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
              + (f"<type>aar</type>" if t == "aar" else "")
              + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")


def pick(g, a, requested, constraints, forced):
    if (g, a) in forced:
        return forced[(g, a)]
    vs = set(requested.get((g, a), ())) | set(constraints.get((g, a), ()))
    return max(vs, key=vkey)


if __name__ == "__main__":
    main()
