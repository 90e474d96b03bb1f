#!/usr/bin/env python3
"""Helpers of refresh.sh: expand compile-list.txt, add closed files, write the list, prune errors."""
import collections, os, re, sys
ROOT = 'src/main/java'; W = 'target/list'; CUR = W + '/cur.txt'
sys.argv = [sys.argv[0], ROOT] + sys.argv[1:]
exec(open(os.path.join(os.path.dirname(__file__), 'index.py')).read().split("if __name__ == '__main__':")[0])
FOREIGN = ('kotlinx/', 'com/google/android/gms/internal', 'com/skydoves/balloon/extensions', 'androidx/recyclerview',
           'app/eventbus', 'app/rive', 'com/lee/', 'app/resources/', 'retrofit2/')
def rx(p):
    out = ''; i = 0
    while i < len(p):
        if p[i:i+3] == '**/': out += '(?:.*/)?'; i += 3
        elif p[i:i+2] == '**': out += '.*'; i += 2
        elif p[i] == '*': out += '[^/]*'; i += 1
        else: out += re.escape(p[i]); i += 1
    return re.compile('^' + out + '$')
cmd = sys.argv[2]
if cmd == 'expand':
    inc, exc = [], []
    for l in open('compile-list.txt'):
        l = l.strip()
        if l and not l.startswith('#'): (exc if l.startswith('!') else inc).append(rx(l.lstrip('!').strip()))
    cur = sorted(f for f in files if any(r.match(f) for r in inc) and not any(r.match(f) for r in exc))
    open(CUR, 'w').write('\n'.join(cur)); print(len(cur))
elif cmd == 'leaves':
    bad = {r for r in files if re.search(r'\.\d+\.(java|kt)$', r)
           or [m for m in missing(r) if m not in ('com.teltatro.R', 'com.teltatro.BuildConfig')]}
    rev = collections.defaultdict(set)
    for r in files:
        for d in deps(r): rev[d].add(r)
    stack = list(bad)
    while stack:
        for y in rev[stack.pop()]:
            if y not in bad: bad.add(y); stack.append(y)
    cur = set(open(CUR).read().split()) | {r for r in files if r not in bad and not r.startswith(FOREIGN)}
    open(CUR, 'w').write('\n'.join(sorted(cur))); print(len(cur))
elif cmd == 'write':
    cur = set(open(CUR).read().split()) & set(files)
    bydir = collections.defaultdict(list)
    for r in cur: bydir[os.path.dirname(r)].append(r)
    lines = []
    for d, fs in sorted(bydir.items()):
        allf = [f for f in os.listdir(os.path.join(ROOT, d)) if f.endswith(('.java', '.kt'))]
        lines += [d + '/*'] if len(fs) == len(allf) else sorted(fs)
    hdr = [l for l in open('compile-list.txt') if l.startswith('#')]
    open('compile-list.txt', 'w').write(''.join(hdr) + '\n'.join(lines) + '\n'); print(len(cur))
elif cmd == 'prune':
    log = open(W + '/mvn.log').read()
    cur = set(open(CUR).read().split())
    bad = {m.group(1) for m in re.finditer(r'selected-src/([^\s:]+\.(?:kt|java))', log)} & cur
    rev = collections.defaultdict(set)
    for r in cur:
        for d in deps(r): rev[d].add(r)
    drop = set(bad); stack = list(bad)
    while stack:
        for y in rev[stack.pop()]:
            if y not in drop: drop.add(y); stack.append(y)
    open(CUR, 'w').write('\n'.join(sorted(cur - drop))); print('errors in', len(bad), 'dropped', len(drop))
