#!/usr/bin/env python3
"""Flatten the dependency closure of Android (AAR) libraries into a Maven <dependencies> block.

Why: Maven cannot resolve Google's Android POMs transitively. Many of them name AAR
dependencies without <type>aar</type> (material, coil, firebase ...), so Maven asks
for a .jar that does not exist; strict Gradle constraints become exact ranges
([1.7.0,1.7.0]) that conflict; BOMs manage type jar only. This script walks the POMs
itself, picks the highest requested version of every artifact (as Gradle does),
and writes every artifact of the closure as a direct dependency with all of its
transitive dependencies excluded: AARs with <type>aar</type>, jars without. The
block is thus a complete lock of what the listed libraries bring; a
Kotlin-multiplatform root (g:a whose POM points at g:a-android or g:a-jvm) is
replaced by its platform part. Nothing of this runs during the Maven build.

Usage: tools/android_deps.py tools/android-deps.txt pom.xml
  android-deps.txt: one "group:artifact:version" per line (# comments allowed);
  a line "force group:artifact:version" pins a version; a line "test group:artifact:version"
  is a test-only root (what only test roots bring gets <scope>test</scope>).
The pom must contain the markers <!-- BEGIN android-deps --> and <!-- END android-deps -->.
POMs are read from ~/.m2/repository or fetched from the registry and cached there.
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
from functools import cmp_to_key

REPO = os.environ.get("MAVEN_REMOTE", "https://repo.maven.apache.org/maven2")
LOCAL = os.environ.get("MAVEN_LOCAL", os.path.expanduser("~/.m2/repository"))
CACHE = os.path.join(LOCAL, ".android-deps-pom-cache")

def _tokens(v):
    out = []
    for part in re.split(r"[.\-]", v):
        for t in re.findall(r"\d+|[A-Za-z]+", part):
            out.append(t)
    return out

QUAL = {"alpha": -5, "a": -5, "beta": -4, "b": -4, "milestone": -3, "m": -3, "rc": -2, "cr": -2, "snapshot": -1, "": 0, "ga": 0, "final": 0, "release": 0}

def vcmp(x, y):
    a, b = _tokens(x), _tokens(y)
    for i in range(max(len(a), len(b))):
        s = a[i] if i < len(a) else None
        t = b[i] if i < len(b) else None
        def key(u):
            if u is None: return (1, 0)      # end of version == release
            if u.isdigit(): return (2, int(u))
            return (0, QUAL.get(u.lower(), -6))
        ks, kt = key(s), key(t)
        if ks != kt: return -1 if ks < kt else 1
    return 0

def vmax(vs):
    return sorted(vs, key=cmp_to_key(vcmp))[-1]

def clean_version(v):
    v = (v or "").strip()
    m = re.fullmatch(r"\[([^,\]]+)\]", v) or re.fullmatch(r"\[([^,\]]+),\s*\1\]", v)
    if m: return m.group(1)
    m = re.fullmatch(r"[\[(]([^,]*),[^\])]*[\])]", v)
    if m and m.group(1): return m.group(1).strip()   # open range: lowest bound
    return v

class Missing(Exception):
    pass

_poms = {}
def fetch_pom(g, a, v):
    key = (g, a, v)
    if key in _poms: return _poms[key]
    rel = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    for base in (LOCAL, CACHE):
        p = os.path.join(base, rel)
        if os.path.isfile(p):
            data = open(p, "rb").read(); break
    else:
        url = f"{REPO}/{rel}"
        try:
            data = urllib.request.urlopen(url, timeout=60).read()
        except Exception as e:
            raise Missing(f"{g}:{a}:{v} ({url}): {e}")
        p = os.path.join(CACHE, rel); os.makedirs(os.path.dirname(p), exist_ok=True)
        open(p, "wb").write(data)
    root = ET.fromstring(re.sub(rb'\sxmlns="[^"]+"', b"", data, count=1))
    _poms[key] = root
    return root

def text(el, tag, default=""):
    x = el.find(tag)
    return x.text.strip() if x is not None and x.text else default

def model(g, a, v):
    """Return (packaging, deps, managed, props) with parent POMs, properties and imported BOMs applied."""
    root = fetch_pom(g, a, v)
    props = {}
    managed = {}
    par = root.find("parent")
    if par is not None:
        pg, pa, pv = text(par, "groupId"), text(par, "artifactId"), text(par, "version")
        _, _, pman, pprops = model_full(pg, pa, pv)
        props.update(pprops); managed.update(pman)
        props["project.parent.version"] = pv
    props.update({"project.version": v, "project.groupId": g, "pom.version": v, "project.artifactId": a})
    for p in (root.find("properties") or []):
        props[p.tag] = (p.text or "").strip()
    def sub(s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s: break
            s = s2
        return s
    dm = root.find("dependencyManagement/dependencies")
    for d in (dm if dm is not None else []):
        dg, da, dv = sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version"))
        if text(d, "scope") == "import" and text(d, "type") == "pom":
            _, _, bman, _ = model_full(dg, da, clean_version(dv))
            for k, val in bman.items(): managed.setdefault(k, val)
        else:
            managed[(dg, da)] = clean_version(dv)
    deps = []
    ds = root.find("dependencies")
    for d in (ds if ds is not None else []):
        dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
        dv = clean_version(sub(text(d, "version"))) or managed.get((dg, da), "")
        scope = text(d, "scope", "compile"); opt = text(d, "optional", "false") == "true"
        if scope in ("test", "provided", "system") or opt: continue
        deps.append((dg, da, dv, text(d, "type", "jar")))
    return sub(text(root, "packaging", "jar")), deps, managed, props

_models = {}
def model_full(g, a, v):
    k = (g, a, v)
    if k not in _models: _models[k] = model(g, a, v)
    return _models[k]

def is_kmp_root(g, a, deps):
    return any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _, _ in deps)

def resolve(roots, forced):
    """Highest requested version wins. A Kotlin-multiplatform root (g:a whose POM points at
    g:a-android or g:a-jvm) stands for its platform part: its request is passed on to that part."""
    selected, missing, kmp, fallback_of, seen_kmp = {}, {}, {}, {}, set()
    while True:
        requested, constraints = {}, {}
        seen = set()
        stack = list(roots)
        for g, a, v in roots: requested.setdefault((g, a), set()).add(v)
        while stack:
            g, a, v = stack.pop()
            v = forced.get((g, a)) or selected.get((g, a)) or v
            if (g, a, v) in seen: continue
            seen.add((g, a, v))
            try:
                pkg, deps, _, _ = model_full(g, a, v)
            except Missing as e:
                missing[(g, a, v)] = str(e)
                if not a.endswith(("-android", "-jvm")):   # maybe an old KMP root: try its Android part
                    kmp.setdefault((g, a), (g, a + "-android"))
                    fallback_of[(g, a + "-android", v)] = f"{g}:{a}:{v}"
                    requested.setdefault((g, a + "-android"), set()).add(v)
                    stack.append((g, a + "-android", v))
                continue
            if is_kmp_root(g, a, deps):
                seen_kmp.add((g, a, v))
                kmp[(g, a)] = next((dg, da) for dg, da, _, _ in deps if dg == g and da in (a + "-android", a + "-jvm"))
                tg, ta = kmp[(g, a)]
                requested.setdefault((tg, ta), set()).add(v)
                stack.append((tg, ta, v))
                continue
            if pkg == "pom":
                continue  # a parent or BOM, not a library
            for (cg, ca), cv in model_full(g, a, v)[2].items():   # Gradle constraints
                if cv: constraints.setdefault((cg, ca), set()).add(cv)
            for dg, da, dv, _ in deps:
                if not dv: raise SystemExit(f"no version for {dg}:{da} in {g}:{a}:{v}")
                requested.setdefault((dg, da), set()).add(dv)
                stack.append((dg, da, dv))
        new = {ga: forced.get(ga) or vmax(vs | constraints.get(ga, set())) for ga, vs in requested.items()}
        if new == selected:
            bad = [(f"{fallback_of[(g, a, v)]} (nor its -android part)" if (g, a, v) in fallback_of else m)
                   for (g, a, v), m in missing.items() if selected.get((g, a)) == v and (g, a) not in kmp]
            if bad: raise SystemExit("not served: " + "; ".join(bad))
            # a fallback to the -android part stands in for a root only where its chosen version is missing
            return {ga: v for ga, v in selected.items()
                    if ga not in kmp or (ga[0], ga[1], v) not in missing and (ga[0], ga[1], v) not in seen_kmp}
        selected = new

def main():
    listfile, pomfile = sys.argv[1], sys.argv[2]
    roots, test_roots, forced = [], [], {}
    for line in open(listfile):
        line = line.split("#", 1)[0].strip()
        if not line: continue
        if line.startswith("force "):
            g, a, v = line.split()[1].split(":"); forced[(g, a)] = v
        elif line.startswith("test "):
            g, a, v = line.split()[1].split(":"); test_roots.append((g, a, v))
        else:
            g, a, v = line.split(":"); roots.append((g, a, v))
    sel = resolve(roots + test_roots, forced)
    main = set(resolve(roots, {**forced, **sel}))
    aars, jars = [], []
    for (g, a), v in sorted(sel.items()):
        pkg, deps, _, _ = model_full(g, a, v)
        if pkg == "pom": continue
        scope = "" if (g, a) in main else "<scope>test</scope>"
        (aars if pkg == "aar" else jars).append((g, a, v, scope))
    ind = "    "
    out = [f"{ind}<!-- generated by tools/android_deps.py from tools/android-deps.txt: {len(aars)} AARs, {len(jars)} jars -->"]
    for g, a, v, scope in aars:
        out.append(f"{ind}<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>{scope}"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    for g, a, v, scope in jars:
        out.append(f"{ind}<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{scope}"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = open(pomfile).read()
    b, e = "<!-- BEGIN android-deps -->", "<!-- END android-deps -->"
    i, j = pom.index(b) + len(b), pom.index(e)
    pom = pom[:i] + "\n" + "\n".join(out) + "\n" + ind + pom[j:]
    open(pomfile, "w").write(pom)
    print(f"{len(aars)} AARs, {len(jars)} jars written to {pomfile}")

if __name__ == "__main__":
    main()
