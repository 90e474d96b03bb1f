#!/usr/bin/env python3
"""Index of src/main/java: declared names, references and closures of each file (rough: imports and
same-package names). python3 tools/list/index.py src/main/java closure|deps|missing <relpath>..."""
import os, re, sys, json, collections
ROOT = sys.argv[1] if len(sys.argv) > 1 and os.path.isdir(sys.argv[1]) else 'src/main/java'
decl_re = re.compile(r'^(?:[ \t]*(?:public|private|protected|internal|abstract|final|open|sealed|data|enum|annotation|inline|value|static|strictfp|expect|actual|fun\s+interface)\s+)*[ \t]*(class|fun\s+interface|interface|object|enum|@interface|typealias|record)\s+([A-Za-z_][A-Za-z0-9_]*)', re.M)
ktfun_re = re.compile(r'^(?:(?:public|internal|private|inline|suspend|operator|infix|tailrec|external)\s+)*(?:fun|val|var|const val)\s+(?:<[^>]*>\s*)?(?:[A-Za-z_][\w.<>?, ]*\.)?([A-Za-z_]\w*)', re.M)
imp_re = re.compile(r'^\s*import\s+(?:static\s+)?(\w+(?:\.\w+)*)(\.\*)?(?:\s+as\s+\w+)?\s*;?', re.M)
fq_re = re.compile(r'\b([a-z]\w*(?:\.[a-z]\w*)+\.[A-Z]\w*)')
pkg_re = re.compile(r'^\s*package\s+([\w.]+)', re.M)
tok_re = re.compile(r'\b[A-Z][A-Za-z0-9_]*\b')
call_re = re.compile(r'\b([a-z_]\w*)\s*[({]')
def strip(src):
    src = re.sub(r'/\*.*?\*/', ' ', src, flags=re.S)
    src = re.sub(r'//[^\n]*', '', src)
    src = re.sub(r'"(?:\\.|[^"\\\n])*"', '""', src)
    return src
files = {}
for d, _, fs in os.walk(ROOT):
    for f in fs:
        if f.endswith('.java') or f.endswith('.kt'):
            p = os.path.join(d, f)
            rel = os.path.relpath(p, ROOT)
            src = open(p, encoding='utf-8', errors='replace').read()
            s = strip(src)
            m = pkg_re.search(s)
            pkg = m.group(1) if m else ''
            names = set()
            # top-level only: crude - decls at indentation 0
            for mm in decl_re.finditer(s):
                line_start = s.rfind('\n', 0, mm.start()) + 1
                if mm.start() == line_start and not s[line_start].isspace():
                    names.add(mm.group(2))
            funs = set()
            if f.endswith('.kt'):
                for mm in ktfun_re.finditer(s):
                    funs.add(mm.group(1))
            imps = [(m.group(1), bool(m.group(2))) for m in imp_re.finditer(s)]
            toks = set(tok_re.findall(s))
            fqs = set(fq_re.findall(pkg_re.sub('', imp_re.sub('', s))))
            calls = set(call_re.findall(s))
            files[rel] = dict(pkg=pkg, names=names, funs=funs, imps=imps, toks=toks, fqs=fqs, calls=calls, kt=f.endswith('.kt'))
# maps
fq2file = collections.defaultdict(set)
pkgnames = collections.defaultdict(lambda: collections.defaultdict(set))
pkgfuns = collections.defaultdict(lambda: collections.defaultdict(set))
for rel, info in files.items():
    for n in info['names']:
        fq2file[info['pkg'] + '.' + n].add(rel)
        pkgnames[info['pkg']][n].add(rel)
    for n in info['funs']:
        fq2file[info['pkg'] + '.' + n].add(rel)
        pkgfuns[info['pkg']][n].add(rel)
    if info['kt']:
        base = os.path.basename(rel).split('.')[0]
        fq2file[info['pkg'] + '.' + base + 'Kt'].add(rel)
def deps(rel):
    info = files[rel]
    out = set()
    for imp, star in info['imps']:
        if star:
            for n, fs in pkgnames.get(imp, {}).items():
                if n in info['toks']:
                    out |= fs
            continue
        if imp in fq2file:
            out |= fq2file[imp]
        else:
            # nested: a.b.C.D -> a.b.C
            parts = imp.split('.')
            for i in range(len(parts) - 1, 0, -1):
                q = '.'.join(parts[:i])
                if q in fq2file:
                    out |= fq2file[q]; break
    for n, fs in pkgnames.get(info['pkg'], {}).items():
        if n in info['toks']:
            out |= fs
    # same-package top-level Kotlin functions, called without an import: name( or name {
    for n, fs in pkgfuns.get(info['pkg'], {}).items():
        if n in info['calls']:
            out |= fs
    # fully-qualified references like com.teltatro.X.Y
    for q in info['fqs']:
        if q in fq2file:
            out |= fq2file[q]
    out.discard(rel)
    return out
def missing(rel):
    info = files[rel]; miss = []
    for imp, star in info['imps']:
        if star: continue
        parts = imp.split('.')
        if parts[0] in ('java','javax','android','androidx','kotlin','kotlinx','org','io','com') and not imp.startswith(('com.teltatro','com.zalsalix','com.dorsara','com.welvetra','com.zendavo')):
            continue
        found = any('.'.join(parts[:i]) in fq2file for i in range(len(parts), 0, -1))
        if not found: miss.append(imp)
    return miss
if __name__ == '__main__':
    cmd = sys.argv[2] if len(sys.argv) > 2 else 'closure'
    roots = sys.argv[3:]
    if cmd == 'closure':
        seen = set(); stack = list(roots)
        while stack:
            r = stack.pop()
            if r in seen: continue
            seen.add(r); stack.extend(deps(r) - seen)
        for r in sorted(seen): print(r)
    elif cmd == 'deps':
        for r in roots: print('\n'.join(sorted(deps(r))))
    elif cmd == 'missing':
        c = collections.Counter()
        for r in roots:
            for m in missing(r): c[m] += 1
        for m, n in c.most_common(): print(n, m)
