#!/usr/bin/env python3
"""Lists the data bindings the build inflates or binds that the app's mapper cannot make.

For each call in target/classes of X.inflate/X.bind (X a data binding) or DataBindingUtil.inflate/
setContentView/bind with a layout, it finds the layout and the type the result is used as, and
checks com.teltatro.DataBinderMapperImpl: no entry for the layout (the call gives null), an entry
whose class is not that type (ClassCastException), or a layout whose root lacks the tag the entry
checks. Run from the project root after a build: python3 tools/binding-scan.py
"""
import os, re, subprocess, sys
from collections import defaultdict

CLS = 'target/classes'
DB = 'com/teltatro/databinding/'

def javap(names, flags=('-c', '-p')):
    out = []
    for i in range(0, len(names), 400):
        out.append(subprocess.run(['javap', *flags, '-cp', CLS, *names[i:i + 400]],
                                  capture_output=True, text=True).stdout)
    return '\n'.join(out)

def classes(text):  # yields (class name, body)
    for m in re.finditer(r'^(?:Compiled from[^\n]*\n)?[^\n]*?(?:class|interface) ([\w.$]+)( extends ([\w.$]+))?[^\n]*\{\n(.*?)^\}', text, re.M | re.S):
        yield m.group(1), m.group(3), m.group(4)

def methods(body):
    return re.split(r'\n(?=  \S)', body)

# R.layout names by id, and the roots' tags
layouts = {}
r = open('target/generated-sources/r/com/teltatro/R.java').read()
sec = r[r.index('public static final class layout {'):]
sec = sec[:sec.index('}')]
for n, v in re.findall(r'int (\w+)=(0x[0-9a-f]+);', sec):
    layouts[int(v, 16)] = n
def root_tag(name):
    p = 'src/main/res/layout/%s.xml' % name
    if not os.path.exists(p):
        return None
    m = re.search(r'<[\w.]+[^>]*?android:tag="([^"]*)"', open(p).read())
    return m and m.group(1)

# the mapper: layout id -> index -> helper -> (tag, class)
mp = javap(['com.teltatro.DataBinderMapperImpl'])
index = {}
for lid, idx in re.findall(r'ldc(?:_w)?\s+#\d+\s+// int (\d+)\n\s+\d+: (?:[bs]ipush\s+|iconst_)(\d+)\n\s+\d+: invokevirtual #\d+\s+// Method android/util/SparseIntArray.put', mp):
    index[int(lid)] = int(idx)
meth = {}
for m in methods(mp):
    h = re.match(r'\s+\S.*? (\w+)\(', m)
    if h and 'android.view.View[]' not in m.split('\n')[0]:
        meth[h.group(1)] = m
route = re.findall(r'Method (\w+):\(Landroidx/databinding/DataBindingComponent;Landroid/view/View;ILjava/lang/Object;\)',
                   meth['getDataBinder'])
made = {}
for k, helper in enumerate(route):
    code = meth[helper]
    sw = code[code.index('switch'):code.index('}')]
    for i, off in re.findall(r'(\d+): (\d+)', sw):
        if (int(i) - 1) // 50 != k:
            continue
        block = code[code.index('\n%8s: ' % off if len(off) < 8 else off):]
        t = re.search(r'// String (layout/\S+)', block)
        c = re.search(r'// class (com/teltatro/databinding/\w+)', block)
        made[int(i)] = (t and t.group(1), c and c.group(1))

# binding classes: superclass and the layout of their own inflate/bind
names = sorted(f[:-6].replace('/', '.') for f in os.listdir(CLS + '/' + DB) if f.endswith('.class')
               for f in [DB + f])
super_of, own_layout = {}, {}
for name, sup, body in classes(javap(names)):
    n = name.replace('.', '/')
    super_of[n] = (sup or '').replace('.', '/')
    for m in methods(body):
        if re.search(r' static \S+ (inflate|bind)\(', m):
            ids = re.findall(r'// int (\d+)', m)
            if ids:
                own_layout[n] = int(ids[-1])
def is_a(c, x):
    while c:
        if c == x:
            return True
        c = super_of.get(c)
    return False
def data_binding(x):
    return is_a(x, 'androidx/databinding/ViewDataBinding')

# callers
users = subprocess.run(['grep', '-rla', '-e', 'androidx/databinding/DataBindingUtil', '-e', DB, CLS],
                       capture_output=True, text=True).stdout.split()
users = [u[len(CLS) + 1:-6].replace('/', '.') for u in users if u.endswith('.class')]
faults = defaultdict(set)  # (binding, layout, problem) -> callers
for name, _, body in classes(javap(users)):
    for m in methods(body):
        mm = re.match(r'\s+\S.*? ([\w$<>]+)\(', m)
        where = '%s.%s' % (name, mm.group(1) if mm else '?')
        lines = m.split('\n')
        for i, l in enumerate(lines):
            call = re.search(r'invokestatic .*// Method ([\w/$]+)\.(inflate|bind|setContentView):', l)
            if not call:
                continue
            owner = call.group(1)
            if owner == 'androidx/databinding/DataBindingUtil':
                ids = [int(x) for x in re.findall(r'// int (\d+)', '\n'.join(lines[max(0, i - 8):i]))]
                if not ids:
                    continue
                lid, want = ids[-1], 'androidx/databinding/ViewDataBinding'
                cast = re.search(r'checkcast .*// class (\S+)', '\n'.join(lines[i + 1:i + 7]))
                if cast and cast.group(1).startswith(DB):
                    want = cast.group(1)
            elif owner.startswith(DB) and data_binding(owner) and owner in own_layout:
                if owner == name.replace('.', '/'):
                    continue
                lid, want = own_layout[owner], owner
            else:
                continue
            lname = layouts.get(lid, str(lid))
            idx = index.get(lid)
            if lid not in layouts:
                problem = 'no such layout'
            elif idx is None or idx not in made:
                problem = 'no mapper entry'
            elif not is_a(made[idx][1], want):
                problem = 'mapped to %s' % made[idx][1].split('/')[-1]
            elif made[idx][0] != 'layout/%s_0' % lname or root_tag(lname) != made[idx][0]:
                problem = 'root tag %s, mapper checks %s' % (root_tag(lname), made[idx][0])
            else:
                continue
            faults[(want.split('/')[-1], lname, problem)].add(where)
for (b, l, p), who in sorted(faults.items()):
    print('%s\t%s\t%s' % (b, l, p))
    for w in sorted(who):
        print('\t' + w)
