#!/usr/bin/env python3
"""Prepares the inputs of one `aapt package` (v1) run for a Maven-built Android app.

usage: prepare_android_res.py BASEDIR TARGETDIR
       prepare_android_res.py --check-symbols BASEDIR TARGETDIR

* unpacks every TARGET/aar/*.aar (copied there by maven-dependency-plugin; their classes are
  extracted by tools/AarClasses.java)
* copies the app res and each AAR's res/ to TARGET/android/res/<name>/, rewriting what aapt v1
  linked against the API 29 framework-res.apk cannot take, and logs every edit in res-filter.log:
    - <macro> definitions (aapt2-only) are dropped after every @macro/x reference is expanded
    - <id name=x/> (aapt2 shorthand)            -> <item type="id" name=x/>
    - <dimen>30%</dimen>                         -> <item type="dimen" format="fraction">
    - an <attr> listed twice in one styleable    -> second one dropped
    - format/enum children on <attr name="android:x"/> in a styleable -> dropped
    - <attr name="android:x"/> unknown to API 29 in a styleable -> local attr android_x (keeps the
      R.styleable.<S>_android_x index field that library code reads)
    - android:x="..." attributes unknown to API 29 in XML files -> dropped
    - references to framework resources API 29 does not make public (e.g. @android:color/system_*)
      -> placeholder literal of the same type (colour #FF808080), else the item is dropped
    - @id/x in XML files -> @+id/x (aapt v1 rejects forward references)
    - res/navigation*/ -> res/xml*/ and @navigation/ -> @xml/ (aapt v1 has no navigation type)
* merges the library manifests into the app manifest (TARGET/android/AndroidManifest.xml)
* writes app-package.txt, res-dirs.txt for scripts/android-res.sh
other modes (run by android-res.sh after aapt): --library-r (R.java per AAR package from its R.txt),
--add-navigation (R.navigation in the app R), --check-symbols (AAR R.txt symbols missing after aapt)
Standard library only.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
TOOLS_NS = 'http://schemas.android.com/tools'
FW = '/usr/share/android-framework-res/framework-res.apk'
A = '{%s}' % ANDROID_NS


def fw_public_symbols(cache):
    """type/name set of the public resources of the API 29 framework-res.apk."""
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
        syms = set()
        for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:([a-z-]+)/(\S+): flags=0x([0-9a-f]+)', out):
            if int(m.group(3), 16) & 0x40000000:
                syms.add(m.group(1) + '/' + m.group(2))
        with open(cache, 'w') as f:
            f.write('\n'.join(sorted(syms)) + '\n')
    with open(cache) as f:
        return set(l.strip() for l in f if l.strip())


REF = re.compile(r'^[@?]\+?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)$')


def bad_ref(value, fw):
    """True if value is a reference to a framework resource API 29 does not make public."""
    if value is None:
        return False
    m = REF.match(value.strip())
    if not m:
        return False
    typ = m.group(1) or 'attr'
    if typ == 'id' and value.startswith('@+'):
        return False
    return (typ + '/' + m.group(2)) not in fw


# Stand-in values for references to framework resources API 29 lacks (e.g. @android:color/system_*,
# API 31 dynamic colours). Only used where the resource must keep existing for R and its users.
PLACEHOLDER = {'color': '#FF808080', 'dimen': '0dp', 'bool': 'false', 'integer': '0', 'string': ''}


def ref_type(value):
    m = REF.match((value or '').strip())
    return (m.group(1) or 'attr') if m else None


class Filter:
    def __init__(self, fw, log):
        self.fw = fw
        self.log = log
        self.count = 0
        self.local_attrs = set()
        self.macros = {}

    def note(self, path, what):
        self.count += 1
        self.log.write('%s: %s\n' % (path, what))

    def attr_known(self, name):
        return ('attr/' + name) in self.fw

    def filter_values(self, root, path):
        changed = False
        for res in list(root):
            tag = res.tag
            if tag == 'id':
                # aapt2 shorthand; aapt v1 only knows <item type="id">
                res.tag = 'item'; res.set('type', 'id'); changed = True
                self.note(path, '<id name="%s"/> -> <item type="id"/>' % res.get('name'))
            elif tag == 'declare-styleable':
                seen = set()
                for a in list(res):
                    n = a.get('name', '')
                    if n in seen:
                        # aapt2 tolerates an attr listed twice in one styleable, aapt v1 does not
                        res.remove(a); changed = True
                        self.note(path, 'styleable %s: dropped duplicate <attr name="%s"/>' % (res.get('name'), n))
                        continue
                    seen.add(n)
                    if n.startswith('android:') and (a.get('format') or len(a)):
                        # aapt v1 rejects a format on a framework attr ("already been defined")
                        a.attrib.pop('format', None)
                        for c in list(a):
                            a.remove(c)
                        changed = True
                        self.note(path, 'styleable %s: dropped format of <attr name="%s"/>' % (res.get('name'), n))
                    if n.startswith('android:') and not self.attr_known(n[8:]):
                        # Keep the index field R.styleable.<S>_android_<x> that library code reads:
                        # point it at a local attr named android_<x> (never set by any XML here).
                        a.attrib.clear(); a.set('name', 'android_' + n[8:]); changed = True
                        self.local_attrs.add('android_' + n[8:])
                        self.note(path, 'styleable %s: <attr name="%s"/> -> local attr android_%s' % (res.get('name'), n, n[8:]))
            elif tag == 'style':
                if bad_ref(res.get('parent'), self.fw):
                    root.remove(res); changed = True
                    self.note(path, 'dropped style %s (parent %s)' % (res.get('name'), res.get('parent')))
                    continue
                for it in list(res):
                    n = it.get('name', '')
                    if n.startswith('android:') and not self.attr_known(n[8:]):
                        res.remove(it); changed = True
                        self.note(path, 'style %s: dropped item %s' % (res.get('name'), n))
                    elif bad_ref((it.text or '').strip(), self.fw):
                        res.remove(it); changed = True
                        self.note(path, 'style %s: dropped item %s = %s' % (res.get('name'), n, it.text.strip()))
            elif tag == 'dimen' and (res.text or '').strip().endswith('%'):
                # aapt2 takes a fraction in <dimen>; aapt v1 only as <item type="dimen" format="fraction">
                res.tag = 'item'; res.set('type', 'dimen'); res.set('format', 'fraction'); changed = True
                self.note(path, '<dimen name="%s">%s</dimen> -> <item type="dimen" format="fraction">' % (res.get('name'), res.text.strip()))
            elif tag == 'macro':
                root.remove(res); changed = True
                self.note(path, 'dropped <macro name="%s"> (aapt2-only)' % res.get('name'))
            else:
                if bad_ref((res.text or '').strip(), self.fw):
                    t = ref_type(res.text)
                    if t in PLACEHOLDER:
                        self.note(path, '<%s name="%s">%s -> placeholder %r' % (tag, res.get('name'), res.text.strip(), PLACEHOLDER[t]))
                        res.text = PLACEHOLDER[t]; changed = True
                    else:
                        root.remove(res); changed = True
                        self.note(path, 'dropped <%s name="%s"> = %s' % (tag, res.get('name'), res.text.strip()))
                    continue
                for it in list(res):     # <array>/<string-array>/<plurals> items
                    if it.tag == 'item' and bad_ref((it.text or '').strip(), self.fw):
                        res.remove(it); changed = True
                        self.note(path, '<%s name="%s">: dropped item %s' % (tag, res.get('name'), it.text.strip()))
        return changed

    def expand_macros(self, root, path):
        """aapt2 inlines @macro/x at compile time; aapt v1 has no macros, so do it here."""
        changed = False
        def expand(v, depth=0):
            m = re.match(r'^\s*@macro/([A-Za-z0-9_.]+)\s*$', v)
            if not m or depth > 10:
                return v
            return expand(self.macros[m.group(1)], depth + 1)
        for el in root.iter():
            for k, v in el.attrib.items():
                if '@macro/' in v:
                    el.attrib[k] = expand(v); changed = True
            if el.text and '@macro/' in el.text:
                el.text = expand(el.text); changed = True
        if changed:
            self.note(path, 'expanded @macro references')
        return changed

    def filter_xml_file(self, root, path):
        changed = False
        for el in root.iter():
            for k, v in el.attrib.items():
                if v.startswith('@id/'):
                    # aapt v1 fails on a forward @id/ reference; @+id/ creates the id if needed
                    el.attrib[k] = '@+id/' + v[4:]; changed = True
            for k in list(el.attrib):
                if k.startswith(A):
                    n = k[len(A):]
                    if not self.attr_known(n):
                        del el.attrib[k]; changed = True
                        self.note(path, '<%s>: dropped android:%s' % (el.tag, n))
                        continue
                if bad_ref(el.attrib[k], self.fw):
                    t = ref_type(el.attrib[k])
                    if t in PLACEHOLDER:
                        self.note(path, '<%s>: %s="%s" -> placeholder %r' % (el.tag, k, el.attrib[k], PLACEHOLDER[t]))
                        el.attrib[k] = PLACEHOLDER[t]; changed = True
                    else:
                        self.note(path, '<%s>: dropped %s="%s"' % (el.tag, k, el.attrib[k]))
                        del el.attrib[k]; changed = True
        return changed


def register_namespaces(path):
    for _, (prefix, uri) in ET.iterparse(path, events=['start-ns']):
        try:
            ET.register_namespace(prefix, uri)
        except ValueError:       # prefixes like ns0 are reserved by ElementTree
            pass


NAV_REF = re.compile(r'@(\+?)navigation/')


def fix_nav_refs(root):
    """aapt v1 has no 'navigation' resource type: graphs are compiled as xml resources."""
    changed = False
    for el in root.iter():
        for k, v in el.attrib.items():
            if '@navigation/' in v or '@+navigation/' in v:
                el.attrib[k] = NAV_REF.sub(r'@\1xml/', v); changed = True
        if el.text and '@navigation/' in el.text:
            el.text = NAV_REF.sub(r'@\1xml/', el.text); changed = True
    return changed


def copy_filtered_res(src, dst, flt, nav_names=None):
    shutil.rmtree(dst, ignore_errors=True)
    for dirpath, dirnames, filenames in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        if rel.split('-')[0] == 'navigation':
            rel = 'xml' + rel[len('navigation'):]
            if nav_names is not None:
                nav_names.update(os.path.splitext(f)[0] for f in filenames)
        outdir = os.path.join(dst, rel)
        os.makedirs(outdir, exist_ok=True)
        for fn in filenames:
            s = os.path.join(dirpath, fn)
            d = os.path.join(outdir, fn)
            if not fn.endswith('.xml') or rel.startswith('raw'):
                shutil.copyfile(s, d)
                continue
            register_namespaces(s)
            tree = ET.parse(s)
            root = tree.getroot()
            changed = flt.expand_macros(root, os.path.join(rel, fn)) if flt.macros else False
            if rel.split('/')[0].split('-')[0] == 'values':
                changed = flt.filter_values(root, os.path.join(rel, fn)) or changed
            else:
                changed = flt.filter_xml_file(root, os.path.join(rel, fn)) or changed
            changed = fix_nav_refs(root) or changed
            if changed:
                tree.write(d, encoding='utf-8', xml_declaration=True)
            else:
                shutil.copyfile(s, d)


def unpack(aar, dest):
    stamp = os.path.join(dest, '.stamp')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest, [n for n in z.namelist() if not n.endswith('.jar')])
    open(stamp, 'w').close()


def manifest_package(path):
    return ET.parse(path).getroot().get('package')


def merge_manifests(app_manifest, libs, out, app_pkg):
    """Crude merge: library <uses-permission> and <application> children are added to the app's
    manifest; components with the same android:name are merged by adding the missing children
    (e.g. the androidx.startup InitializationProvider <meta-data> of several AARs)."""
    register_namespaces(app_manifest)
    ET.register_namespace('android', ANDROID_NS)
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find('application')
    perms = {p.tag + ':' + p.get(A + 'name', '') for p in root.findall('uses-permission') + root.findall('permission')}
    comps = {(c.tag, c.get(A + 'name')): c for c in app}

    def fix(el):
        for e in el.iter():
            for k in list(e.attrib):
                if k.startswith('{%s}' % TOOLS_NS):
                    del e.attrib[k]
                else:
                    e.attrib[k] = e.attrib[k].replace('${applicationId}', app_pkg)
        return el

    for lib in libs:
        lroot = ET.parse(lib).getroot()
        lpkg = lroot.get('package')
        for p in lroot.findall('uses-permission') + lroot.findall('permission'):
            n = p.tag + ':' + p.get(A + 'name', '')
            if n not in perms and p.get('{%s}node' % TOOLS_NS) != 'remove':
                perms.add(n)
                root.insert(0, fix(p))
        lapp = lroot.find('application')
        if lapp is None:
            continue
        for c in lapp:
            if c.get('{%s}node' % TOOLS_NS) == 'remove':
                continue
            n = c.get(A + 'name')
            if n and n.startswith('.'):
                c.set(A + 'name', lpkg + n)
                n = lpkg + n
            key = (c.tag, n)
            if key in comps:
                have = {(x.tag, x.get(A + 'name')) for x in comps[key]}
                for child in c:
                    if (child.tag, child.get(A + 'name')) not in have and child.get('{%s}node' % TOOLS_NS) != 'remove':
                        comps[key].append(fix(child))
            else:
                comps[key] = fix(c)
                app.append(c)
    # what the app marks tools:node="remove" only kept the libraries' entries out: drop it too
    for parent in list(root.iter()):
        for c in list(parent):
            if c.get('{%s}node' % TOOLS_NS) == 'remove':
                parent.remove(c)
    tree.write(out, encoding='utf-8', xml_declaration=True)


def read_rtxt(path):
    syms = set()
    with open(path) as f:
        for line in f:
            p = line.split()
            if len(p) >= 3:
                syms.add((p[1], p[2]))
    return syms


def add_navigation_class(out, app_pkg):
    """Gives the app R an R.navigation class whose ids are those of the graphs compiled as xml."""
    andr = os.path.join(out, 'android')
    names = [n for n in open(os.path.join(andr, 'navigation-names.txt')).read().split() if n]
    if not names:
        return
    ids = {}
    for line in open(os.path.join(andr, 'R.txt')):
        p = line.split()
        if len(p) == 4 and p[1] == 'xml' and p[2] in names:
            ids[p[2]] = p[3]
    rjava = os.path.join(out, 'generated-sources', 'r', *app_pkg.split('.'), 'R.java')
    src = open(rjava).read()
    final = 'final ' if 'public static final int' in src.split('class attr', 1)[-1][:2000] else ''
    cls = '    public static final class navigation {\n' + ''.join(
        '        public static %sint %s=%s;\n' % (final, n, ids[n]) for n in sorted(ids)) + '    }\n'
    i = src.rindex('}')
    open(rjava, 'w').write(src[:i] + cls + src[i:])
    with open(os.path.join(andr, 'R.txt'), 'a') as f:
        for n in sorted(ids):
            f.write('int navigation %s %s\n' % (n, ids[n]))


def write_library_r(out, app_pkg):
    """Like AGP for non-namespaced libraries: each AAR package gets an R.java holding the symbols of
    that AAR's R.txt, with the ids aapt gave them in the app (non-final, as library code expects)."""
    andr = os.path.join(out, 'android')
    table = {}
    for line in open(os.path.join(andr, 'R.txt')):
        p = line.rstrip('\n').split(' ', 3)
        if len(p) == 4:
            table[(p[1], p[2])] = (p[0], p[3])
    written = {}
    for name in sorted(os.listdir(os.path.join(andr, 'aar'))):
        d = os.path.join(andr, 'aar', name)
        rtxt, mf = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
        if not (os.path.exists(rtxt) and os.path.getsize(rtxt) and os.path.exists(mf)):
            continue
        pkg = manifest_package(mf)
        if not pkg or pkg == app_pkg:
            continue
        syms = written.setdefault(pkg, {})
        for line in open(rtxt):
            p = line.split()
            if len(p) >= 3 and (p[1], p[2]) in table:
                syms.setdefault(p[1], {})[p[2]] = table[(p[1], p[2])]
    for pkg, types in written.items():
        lines = ['/* Generated from the AAR R.txt and the app R.txt by prepare_android_res.py */',
                 'package %s;' % pkg, '', 'public final class R {']
        for t in sorted(types):
            lines.append('    public static final class %s {' % t)
            for n in sorted(types[t]):
                jt, v = types[t][n]
                if jt == 'int[]':
                    v = v.strip()
                    lines.append('        public static int[] %s = %s;' % (n, v if v != '{  }' else '{}'))
                else:
                    lines.append('        public static int %s = %s;' % (n, v))
            lines.append('    }')
        lines.append('}')
        pdir = os.path.join(out, 'generated-sources', 'r', *pkg.split('.'))
        os.makedirs(pdir, exist_ok=True)
        with open(os.path.join(pdir, 'R.java'), 'w') as f:
            f.write('\n'.join(lines) + '\n')
    print('wrote R.java for %d library packages' % len(written))


def main():
    if sys.argv[1] == '--library-r':
        write_library_r(sys.argv[3], manifest_package(os.path.join(sys.argv[2], 'src/main/AndroidManifest.xml')))
        return
    if sys.argv[1] == '--add-navigation':
        add_navigation_class(sys.argv[3], manifest_package(os.path.join(sys.argv[2], 'src/main/AndroidManifest.xml')))
        return
    if sys.argv[1] == '--check-symbols':
        base, out = sys.argv[2], sys.argv[3]
        andr = os.path.join(out, 'android')
        have = read_rtxt(os.path.join(andr, 'R.txt'))
        missing = []
        for name in sorted(os.listdir(os.path.join(andr, 'aar'))):
            r = os.path.join(andr, 'aar', name, 'R.txt')
            if os.path.exists(r):
                for s in sorted(read_rtxt(r) - have):
                    missing.append('%s: %s/%s' % (name, s[0], s[1]))
        with open(os.path.join(andr, 'missing-symbols.txt'), 'w') as f:
            f.write('\n'.join(missing) + ('\n' if missing else ''))
        print('symbol check: %d of the AARs\' R.txt symbols are missing from the app R.txt (list in %s)'
              % (len(missing), os.path.join(andr, 'missing-symbols.txt')))
        return

    base, out = sys.argv[1], sys.argv[2]
    andr = os.path.join(out, 'android')
    os.makedirs(os.path.join(andr, 'aar'), exist_ok=True)
    fw = fw_public_symbols(os.path.join(andr, 'framework-29-public.txt'))

    aars = sorted(f for f in os.listdir(os.path.join(out, 'aar')) if f.endswith('.aar'))
    app_manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
    app_pkg = manifest_package(app_manifest)
    log = open(os.path.join(andr, 'res-filter.log'), 'w')
    flt = Filter(fw, log)
    nav_names = set()
    app_res = os.path.join(andr, 'res', '_app')
    copy_filtered_res(os.path.join(base, 'src/main/res'), app_res, flt, nav_names)
    with open(os.path.join(andr, 'navigation-names.txt'), 'w') as f:
        f.write('\n'.join(sorted(nav_names)) + '\n')
    packages, res_dirs, lib_manifests = [], [app_res], []
    lib_res = []
    for f in aars:
        unpack(os.path.join(out, 'aar', f), os.path.join(andr, 'aar', f[:-4]))
        vdir = os.path.join(andr, 'aar', f[:-4], 'res', 'values')
        if os.path.isdir(vdir):
            for vf in os.listdir(vdir):
                for el in ET.parse(os.path.join(vdir, vf)).getroot().iter('macro'):
                    flt.macros[el.get('name')] = (el.text or '').strip()
    for f in aars:
        name = f[:-4]
        dest = os.path.join(andr, 'aar', name)
        mf = os.path.join(dest, 'AndroidManifest.xml')
        if os.path.exists(mf):
            lib_manifests.append(mf)
            pkg = manifest_package(mf)
            rtxt = os.path.join(dest, 'R.txt')
            if pkg and pkg != app_pkg and pkg not in packages and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
                packages.append(pkg)
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(andr, 'res', name)
            copy_filtered_res(res, dst, flt)
            lib_res.append((name, dst))
    log.close()
    # the local stand-ins for framework attrs API 29 lacks (see Filter.filter_values)
    compat = os.path.join(andr, 'res', '_fw-attr-standins')
    os.makedirs(os.path.join(compat, 'values'), exist_ok=True)
    with open(os.path.join(compat, 'values', 'values.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in sorted(flt.local_attrs):
            f.write('    <attr name="%s"/>\n' % n)
        f.write('</resources>\n')
    lib_res.append(('zzz-fw-attr-standins', compat))
    # first -S wins in aapt v1: app first, then material (it overrides appcompat values), then the rest
    lib_res.sort(key=lambda x: (0 if 'material' in x[0] and 'compose' not in x[0] else 1, x[0]))
    res_dirs += [d for _, d in lib_res]
    merge_manifests(app_manifest, lib_manifests, os.path.join(andr, 'AndroidManifest.xml'), app_pkg)
    with open(os.path.join(andr, 'app-package.txt'), 'w') as f:
        f.write(app_pkg)
    with open(os.path.join(andr, 'extra-packages.txt'), 'w') as f:
        f.write(':'.join(packages))
    with open(os.path.join(andr, 'res-dirs.txt'), 'w') as f:
        f.write('\n'.join(res_dirs) + '\n')
    print('prepared %d AARs, %d with res, %d R packages, %d filter edits (see %s)'
          % (len(aars), len(lib_res), len(packages), flt.count, os.path.join(andr, 'res-filter.log')))


if __name__ == '__main__':
    main()
