#!/usr/bin/env python3
"""Flatten the AAR dependency graph of tools/android-deps.txt into pom.xml.

Why: androidx POMs are written for Gradle (which reads .module metadata instead).
For Maven they (a) pin siblings with ranges like [1.7.6] that need registry
metadata, (b) reference AAR-only artifacts without <type>aar</type>, so Maven
asks for a .jar that does not exist, and (c) lean on "highest version wins".
So we walk the POMs ourselves (Gradle semantics: highest version wins, compile
and runtime scopes followed, Kotlin-multiplatform root artifacts replaced by
their -android/-jvm variant) and write one explicit <dependency> per artifact,
each with a wildcard exclusion, between the BEGIN/END markers in pom.xml.
Run it only when the roots change:  python3 tools/lock-android-deps.py
It downloads POMs with mvn (batched), reading them from ~/.m2 afterwards.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
PINS = {}  # =group:artifact:version lines of android-deps.txt (also the version of a BOM-managed dependency)
NS = ""  # namespaces are stripped on parse
SKIP_GA = {"org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-stdlib-jdk7",
           "org.jetbrains.kotlin:kotlin-stdlib-jdk8", "org.jetbrains.kotlin:kotlin-test-common",
           "org.jetbrains.kotlin:kotlin-test-annotations-common"}


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:  # alpha/beta/rc sort below a release
            out.append((0 if re.match(r"(alpha|beta|rc|m)", p, re.I) else 1, 0, p))
    out.append((1, 0, ""))
    return out


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(coords):
    """Download the POMs of coords [(g,a,v)] that are not yet in the local repo."""
    missing = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not missing:
        return
    with tempfile.TemporaryDirectory() as d:
        deps = "".join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
            f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
            f"</exclusion></exclusions></dependency>" for g, a, v in missing)
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write('<project><modelVersion>4.0.0</modelVersion>'
                    '<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>'
                    f'<dependencies>{deps}</dependencies></project>')
        r = subprocess.run(["mvn", "-q", "-B", "dependency:resolve"], cwd=d,
                           stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:  # find out which one is not served
        for g, a, v in missing:
            if not os.path.exists(pom_path(g, a, v)):
                subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                                "-Dtransitive=false"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
                if not os.path.exists(pom_path(g, a, v)):
                    sys.exit(f"POM not served: {g}:{a}:{v} (pin another version with ={g}:{a}:VERSION)")


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def parse(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    for el in root.iter():  # drop the POM namespace from every tag
        if isinstance(el.tag, str) and "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    props = {"project.version": v, "project.groupId": g, "pom.version": v}
    p = root.find(NS + "properties")
    if p is not None:
        for c in p:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    par = root.find(NS + "parent")
    if par is not None:
        props["project.parent.version"] = text(par, "version")

    def sub(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s

    managed = {}
    dm = root.find(NS + "dependencyManagement")
    if dm is not None:
        for d in dm.iter(NS + "dependency"):
            managed[f"{sub(text(d, 'groupId'))}:{sub(text(d, 'artifactId'))}"] = sub(text(d, "version"))
    deps = []
    ds = root.find(NS + "dependencies")
    for d in (ds if ds is not None else []):
        dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
        dv = sub(text(d, "version")) or managed.get(f"{dg}:{da}")
        if f"{dg}:{da}" in PINS and (not dv or "$" in dv):
            dv = PINS[f"{dg}:{da}"]
        scope = text(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or text(d, "optional") == "true":
            continue
        if not dv or "$" in dv:
            sys.exit(f"{g}:{a}:{v}: cannot work out the version of {dg}:{da}: pin it")
        m = re.match(r"^[\[(]([^,\])]*)", dv)  # [1.7.6] or [1.0,) -> lower bound
        if m:
            dv = m.group(1)
        excl = {f"{text(e, 'groupId')}:{text(e, 'artifactId')}" for e in d.iter(NS + "exclusion")}
        deps.append((dg, da, dv, excl))
    packaging = text(root, "packaging") or "jar"
    # A Kotlin-multiplatform root (foundation-layout -> foundation-layout-android) holds no classes.
    kmp_root = any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _, _ in deps)
    return packaging, kmp_root, deps


def main():
    roots, pins = [], PINS
    for line in open(os.path.join(HERE, "android-deps.txt")):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("="):
            g, a, v = line[1:].split(":")
            pins[f"{g}:{a}"] = v
            continue
        parts = line.split()
        g, a, v = parts[0].split(":")
        roots.append((g, a, v, "test" if "test" in parts[1:] else "compile"))

    chosen = {}   # ga -> version (highest seen, or pinned)
    scope = {}    # ga -> "compile" if reached from a main root, else "test"
    info = {}
    frontier = [(g, a, v, s, frozenset()) for g, a, v, s in roots]
    while frontier:
        # pick the highest version per artifact in this round; fetch only what can still win
        best = {}
        for g, a, v, s, ex in frontier:
            ga = f"{g}:{a}"
            v = pins.get(ga, v)
            if ga not in best or vkey(v) > vkey(best[ga]):
                best[ga] = v
        fetch([(*ga.split(":"), v) for ga, v in best.items()
               if ga not in chosen or vkey(v) > vkey(chosen[ga])])
        nxt = []
        for g, a, v, s, ex in frontier:
            ga = f"{g}:{a}"
            v = pins.get(ga, v)
            v = best[ga] if vkey(v) < vkey(best[ga]) else v
            old = chosen.get(ga)
            newer = old is None or vkey(v) > vkey(old)
            widened = s == "compile" and scope.get(ga) == "test"
            if not newer and not widened:
                continue
            if newer:
                chosen[ga] = v
            scope[ga] = "compile" if s == "compile" or scope.get(ga) == "compile" else "test"
            info[ga] = parse(g, a, chosen[ga])
            for dg, da, dv, dex in info[ga][2]:
                dga = f"{dg}:{da}"
                if dga in SKIP_GA or dga in ex:
                    continue
                nxt.append((dg, da, dv, scope[ga], frozenset(ex | dex)))
        frontier = nxt

    lines = []
    for ga in sorted(chosen):
        packaging, kmp_root, _ = info[ga]
        if kmp_root or packaging == "pom":
            continue
        if ga + "-android" in chosen or ga + "-jvm" in chosen:
            continue  # an old pre-multiplatform release of an artifact whose -android variant is here
        g, a = ga.split(":")
        t = "<type>aar</type>" if packaging == "aar" else ""
        sc = "<scope>test</scope>" if scope[ga] == "test" else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                     f"<version>{chosen[ga]}</version>{t}{sc}<exclusions><exclusion><groupId>*</groupId>"
                     f"<artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    begin, end = "<!-- BEGIN android-deps (generated by tools/lock-android-deps.py) -->", "<!-- END android-deps -->"
    i, j = pom.index(begin) + len(begin), pom.index(end)
    pom = pom[:i] + "\n" + "\n".join(lines) + "\n    " + pom[j:]
    open(os.path.join(ROOT, "pom.xml"), "w").write(pom)
    print(f"{len(lines)} dependencies written to pom.xml")


if __name__ == "__main__":
    main()
