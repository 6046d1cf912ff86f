#!/usr/bin/env python3
"""Stages the sources that the build compiles: every file under src/main/java except those named in
tools/excluded-sources.txt (one path per line, relative to src/main/java; # comments allowed) is
linked into target/staged-src, which kotlinc and javac both compile. The list is the one place that
keeps first-commit files out of the build; README.md names what stays in it, and why.

usage: stage_sources.py BASEDIR TARGETDIR
"""
import os, shutil, sys

base, out = sys.argv[1], sys.argv[2]
src = os.path.join(base, 'src', 'main', 'java')
listed = set()
for line in open(os.path.join(base, 'tools', 'excluded-sources.txt')):
    line = line.split('#', 1)[0].strip()
    if line:
        listed.add(line)
dst = os.path.join(out, 'staged-src')
shutil.rmtree(dst, ignore_errors=True)
staged = 0
for dirpath, _, files in os.walk(src):
    for fn in files:
        rel = os.path.relpath(os.path.join(dirpath, fn), src)
        if rel in listed or not fn.endswith(('.kt', '.java')):
            continue
        os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(src, rel)), os.path.join(dst, rel))
        staged += 1
unknown = sorted(p for p in listed if not os.path.exists(os.path.join(src, p)))
if unknown:
    sys.exit('excluded-sources.txt names files that do not exist: ' + ', '.join(unknown))
print('staged %d source files, %d kept out' % (staged, len(listed)))
