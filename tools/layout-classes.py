#!/usr/bin/env python3
"""Lists every layout tag (and <view class=...>, <fragment android:name=...>) whose class is on neither
target/classes nor the dependency class path (/tmp/cp.txt): file:line, class, id.

    python3 tools/layout-classes.py [project root]     # CLASSES=dir to check against other classes
"""
import os, re, sys, zipfile
from pathlib import Path
root = Path(sys.argv[1] if len(sys.argv) > 1 else '.').resolve()
classes = set()
d = Path(os.environ.get('CLASSES', root / 'target/classes'))
for p, _, fs in os.walk(d):
    for f in fs:
        if f.endswith('.class'):
            classes.add(os.path.relpath(os.path.join(p, f), d)[:-6].replace('/', '.').replace('$', '.'))
for j in open('/tmp/cp.txt').read().strip().split(':'):
    if j.endswith('.jar') and os.path.exists(j):
        classes.update(n[:-6].replace('/', '.').replace('$', '.') for n in zipfile.ZipFile(j).namelist() if n.endswith('.class'))
SPECIAL = {'merge', 'include', 'requestFocus', 'blink', 'tag', 'layout', 'data', 'variable', 'import'}
def loads(name):
    if '.' in name:
        return name in classes
    return any(p + name in classes for p in ('android.widget.', 'android.webkit.', 'android.app.', 'android.view.'))
for f in sorted((root / 'src/main/res').glob('layout*/*.xml')):
    txt = f.read_text(encoding='utf-8')
    for m in re.finditer(r'<([A-Za-z_][\w.$]*)(\s[^<>]*?)?/?>', txt, re.S):
        t, attrs = m.group(1), m.group(2) or ''
        if t in ('view', 'fragment'):
            c = re.search(r'\b(?:class|android:name)="([^"]+)"', attrs)
            if not c:
                continue
            t = c.group(1)
        elif t in SPECIAL:
            continue
        if not loads(t):
            i = re.search(r'android:id="([^"]+)"', attrs)
            print(f'{f.relative_to(root)}:{txt.count(chr(10), 0, m.start()) + 1}\t{t}\t{i.group(1) if i else ""}')
