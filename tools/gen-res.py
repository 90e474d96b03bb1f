#!/usr/bin/env python3
"""Writes the Android resources that src/main/java names into src/main/res.

Re-runnable: it scans every .java/.kt file under src/main/java (listed in the build or not) and
adds only what is missing. Existing files and values entries are never overwritten, so hand edits
survive; run it again after merges (e.g. when new binding classes arrive):

    python3 tools/gen-res.py            # writes src/main/res
    python3 tools/gen-res.py --check    # after a build: compares R.java with the code's needs

What it writes:
- values/public.xml: the type ids aapt v1 needs (attr lowest) and every numeric resource id the
  code gives, under a name taken from the binding field, variable or class that uses it.
  anim, animator and array cannot sit below attr: those ids are named in the code instead.
- layout/: one per layout the code names; binding layouts hold just the views the binding looks up
  or binds (data binding layouts carry the tags that ViewDataBinding.mapBindings reads).
- values: ids, strings, colours, dimens, integers, bools, arrays, attrs, declare-styleables,
  styles and themes; drawables, mipmaps and raw files as plain placeholders.
Library resources (the unpacked AARs under target/aar-x) are used as they are and not written
again, so run a build's generate-sources once before the first run.

Conventions the other code can rely on:
- a data binding class with no Impl yet gets a layout with one view per field, its id the field
  name in snake case (field likeButton -> R.id.like_button), root tagged "layout/<name>_0";
- a number used under several names keeps the first name found (binding field, ButterKnife
  field, variable, then "<class>_<type>_<n>"); shared layouts and root conflicts are printed.
"""
import colorsys
import hashlib
import os
import re
import struct
import sys
import wave
import zipfile
import zlib
from collections import OrderedDict, defaultdict
from pathlib import Path
from xml.sax.saxutils import escape

ROOT = Path(__file__).resolve().parent.parent
JAVA = ROOT / 'src/main/java'
RES = ROOT / 'src/main/res'
PKG = 'com.teltatro'
IGNORED = {'app/resources/Resources2.java'}  # a foreign copy nobody uses

# Type ids. attr must be the lowest under aapt v1, so anim, animator and array move above.
TYPE_IDS = OrderedDict([
    ('attr', 0x04), ('bool', 0x05), ('color', 0x06), ('dimen', 0x07), ('drawable', 0x08),
    ('font', 0x09), ('id', 0x0a), ('integer', 0x0b), ('interpolator', 0x0c), ('layout', 0x0d),
    ('menu', 0x0e), ('mipmap', 0x0f), ('plurals', 0x10), ('raw', 0x11), ('string', 0x12),
    ('style', 0x13), ('anim', 0x14), ('animator', 0x15), ('xml', 0x16), ('array', 0x17),
    ('transition', 0x18),
])
CODE_TYPES = {0x01: 'anim', 0x02: 'animator', 0x03: 'array', 0x04: 'attr', 0x05: 'bool',
              0x06: 'color', 0x07: 'dimen', 0x08: 'drawable', 0x09: 'font', 0x0a: 'id',
              0x0b: 'integer', 0x0c: 'interpolator', 0x0d: 'layout', 0x0e: 'menu',
              0x0f: 'mipmap', 0x10: 'plurals', 0x11: 'raw', 0x12: 'string', 0x13: 'style',
              0x16: 'xml'}
PINNABLE = {t for t, i in TYPE_IDS.items() if i in CODE_TYPES and CODE_TYPES[i] == t}
NUM_RE = re.compile(r'(?<![\w.])(21[34]\d{7})(?![\w.])')
RREF_RE = re.compile(r'(?<![\w])(?:([a-z][\w.]*)\.)?R\.(\w+)\.(?!class\b)(\w+)')
ANDROID_VIEW_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')
FILE_TYPES = {'layout', 'drawable', 'mipmap', 'raw', 'anim', 'animator', 'xml', 'font', 'menu',
              'interpolator', 'transition'}


# ---------------------------------------------------------------- reading the code
def strip_comments(src):
    def repl(m):
        s = m.group(0)
        if s.startswith('/'):
            return ' ' if s.startswith('/*') and '\n' not in s else re.sub(r'[^\n]', ' ', s)
        return s
    return re.sub(r'"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'|/\*.*?\*/|//[^\n]*', repl, src,
                  flags=re.S)


def snake(name):
    name = re.sub(r'^m(?=[A-Z])', '', name)
    s = re.sub(r'(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])', '_', name)
    s = re.sub(r'(?<=[a-zA-Z])(?=\d)', '_', s)
    s = re.sub(r'[^A-Za-z0-9_]', '_', s).lower()
    s = re.sub(r'_+', '_', s).strip('_')
    if not s or s[0].isdigit():
        s = 'r_' + s
    return s


def words(name):
    s = re.sub(r'(?<=[a-z0-9])(?=[A-Z])', ' ', name).replace('_', ' ').strip()
    s = re.sub(r'\s+', ' ', s).lower()
    return s[:1].upper() + s[1:] if s else name


class Src:
    def __init__(self, rel, text):
        self.rel = rel
        self.text = strip_comments(text)
        self.cls = Path(rel).name.split('.')[0]
        self.imports = {}
        for m in re.finditer(r'^\s*import\s+([\w.]+)\.(\w+)(?:\s+as\s+(\w+))?\s*;?\s*$', self.text,
                             re.M):
            self.imports[m.group(3) or m.group(2)] = m.group(1) + '.' + m.group(2)
        m = re.search(r'^\s*package\s+([\w.]+)', self.text, re.M)
        self.package = m.group(1) if m else ''


def load_sources():
    out = []
    for p in sorted(JAVA.rglob('*')):
        if p.suffix not in ('.java', '.kt') or not p.is_file():
            continue
        rel = p.relative_to(JAVA).as_posix()
        if rel in IGNORED:
            continue
        out.append(Src(rel, p.read_text(encoding='utf-8', errors='replace')))
    return out


def library_names():
    """(type, name) of every resource the unpacked AARs define (target/aar-x/*/res)."""
    names = set()
    dirs = [d / 'res' for d in (ROOT / 'target/aar-x').glob('*') if (d / 'res').is_dir()]
    if not dirs:
        sys.exit('gen-res: no unpacked AARs; run `mvn -o generate-sources` first')
    for res in dirs:
        names |= scan_res(res)
    return names


def scan_res(res):
    have = set()
    for d in res.glob('*'):
        if not d.is_dir():
            continue
        base = d.name.split('-')[0]
        for f in d.glob('*'):
            if base == 'values':
                t = f.read_text(encoding='utf-8', errors='replace')
                for m in re.finditer(r'<(string-array|integer-array|string|color|dimen|integer|bool|style|attr|'
                                     r'plurals|declare-styleable|array|item|fraction|drawable)'
                                     r'(\s[^>]*)?>', t):
                    attrs = dict(re.findall(r'(\w+)="([^"]*)"', m.group(2) or ''))
                    tag = m.group(1)
                    if 'name' not in attrs:
                        continue
                    if tag == 'item':
                        if 'type' in attrs:
                            have.add((attrs['type'], attrs['name']))
                        continue
                    typ = {'string-array': 'array', 'integer-array': 'array',
                           'declare-styleable': 'styleable'}.get(tag, tag)
                    have.add((typ, attrs['name'].replace('.', '_')))
                for m in re.finditer(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', t, re.S):
                    for a in re.findall(r'<attr\s+name="([^"]+)"', m.group(2)):  # R.styleable.X_attr
                        have.add(('styleable', m.group(1).replace('.', '_') + '_' + a.replace(':', '_')))
            else:
                have.add((base, f.name.split('.')[0]))
                if f.suffix == '.xml':
                    t = f.read_text(encoding='utf-8', errors='replace')
                    for m in re.finditer(r'"@\+id/(\w+)"', t):
                        have.add(('id+', m.group(1)))  # aapt v1 pins only values-defined ids
    return have


def existing_resources():
    """(type, name) already in src/main/res."""
    return scan_res(RES) if RES.is_dir() else set()


# ---------------------------------------------------------------- bindings
def split_args(s):
    out, depth, cur = [], 0, ''
    for ch in s:
        if ch in '([{<':
            depth += 1
        elif ch in ')]}>':
            depth -= 1
        if ch == ',' and depth == 0:
            out.append(cur.strip())
            cur = ''
        else:
            cur += ch
    if cur.strip():
        out.append(cur.strip())
    return out


def call_args(text, start):
    """Text inside the parentheses that open at or after start."""
    i = text.index('(', start)
    depth = 0
    for j in range(i, len(text)):
        if text[j] == '(':
            depth += 1
        elif text[j] == ')':
            depth -= 1
            if depth == 0:
                return text[i + 1:j]
    return text[i + 1:]


def ref_of(expr):
    """('num', n) / ('name', type, name) / None for an R.x.y or number expression."""
    expr = expr.strip()
    m = re.fullmatch(r'(?:[\w.]*\.)?R\.(\w+)\.(\w+)', expr)
    if m:
        return ('name', m.group(1), m.group(2))
    m = re.fullmatch(r'21[34]\d{7}', expr)
    if m:
        return ('num', int(expr))
    return None


class Binding:
    def __init__(self, src):
        self.src = src
        self.name = src.cls
        self.kind = None  # 'vb', 'vdb', 'impl'
        self.base = None
        self.layout = None  # ref
        self.root_type = None
        self.fields = []  # (type, name)
        self.params = []  # (type, name)
        self.children = []  # dict(type, id, tag, include, parent_slot)
        self.slot_ids = {}
        self.slot_types = {}
        self.slot_names = {}
        self.includes = {}  # slot -> (parent_slot, layout ref)


def parse_bindings(sources):
    out = {}
    for s in sources:
        if not s.rel.startswith('com/teltatro/databinding/') or not s.rel.endswith('.java'):
            continue
        t = s.text
        m = re.search(r'\bclass\s+(\w+)\s*(?:extends\s+([\w.]+))?\s*(?:implements\s+([\w., ]+))?\{',
                      t)
        if not m:
            continue
        b = Binding(s)
        b.base = (m.group(2) or '').split('.')[-1]
        if m.group(3) and 'ViewBinding' in m.group(3):
            b.kind = 'vb'
        elif b.base == 'ViewDataBinding' or re.search(r'\babstract\s+class\s+' + b.name + r'\b', t):
            b.kind = 'vdb'
        elif b.base:
            b.kind = 'impl'
        else:
            continue
        b.fields = re.findall(r'public\s+final\s+([\w.]+)\s+(\w+)\s*;', t)
        lm = re.search(r'(?:inflate\w*|\.bind)\(\s*(?:\w+\s*,\s*)?(R\.layout\.\w+|21[34]\d{7})', t)
        if lm:
            b.layout = ref_of(lm.group(1))
        if b.kind == 'vb':
            rm = re.search(r'public\s+([\w.]+)\s+getRoot\s*\(', t)
            b.root_type = rm.group(1) if rm else 'View'
            bm = re.search(r'static\s+\w+\s+bind\w*\s*\(\s*(?:@[\w.]+\s+|final\s+)*(?:android\.view\.)?View\s+(\w+)', t)
            body = t[bm.start():] if bm else ''
            rootvar = bm.group(1) if bm else 'rootView'
            field_types = {n: ty for ty, n in b.fields}
            local_field = {}
            nm = re.search(r'\bnew\s+' + b.name + r'\s*\(', body)
            if nm:
                args = split_args(call_args(body, nm.start()))
                for cm in re.finditer(r'(?:private|public|protected)?\s*' + b.name + r'\s*\(', t):
                    if t[max(0, cm.start() - 4):cm.start()].strip().endswith('new'):
                        continue
                    params = split_args(call_args(t, cm.start()))
                    if len(params) != len(args):
                        continue
                    cb = t[cm.end():cm.end() + 6000]
                    cb = cb[:cb.find('}')]
                    p2f = {pv: f for f, pv in re.findall(r'this\.(\w+)\s*=\s*(\w+)\s*;', cb)}
                    for a, pdecl in zip(args, params):
                        pv = pdecl.split()[-1] if pdecl.split() else ''
                        am = re.fullmatch(r'(?:\(\s*([\w.]+)\s*\)\s*)?(\w+)', a.strip())
                        if am:
                            local_field[am.group(2)] = p2f.get(pv, pv)
                            if am.group(2) == rootvar and am.group(1):
                                b.root_type = am.group(1)
                    break
            seen_refs = set()
            for lm in re.finditer(r'(?:findChildViewById|findViewById)\s*\(\s*(?:\w+\s*,\s*)?'
                                  r'(R\.id\.\w+|21[34]\d{7}|\w+)\s*\)', body):
                ref = lm.group(1)
                if not ref_of(ref):
                    prev = list(re.finditer(r'\b' + re.escape(ref) + r'\s*=\s*(R\.id\.\w+|21[34]\d{7})\s*;',
                                            body[:lm.start()]))
                    if not prev:
                        continue
                    ref = prev[-1].group(1)
                if ref in seen_refs:
                    continue
                seen_refs.add(ref)
                cut = max(body.rfind(';', 0, lm.start()), body.rfind('{', 0, lm.start()),
                          body.rfind('}', 0, lm.start()))
                stmt = body[cut + 1:lm.start()]
                vm = re.search(r'(?:([\w.<>]+)\s+)?(\w+)\s*=\s*(?:\(\s*([\w.]+)\s*\)\s*)?[\w.]*$', stmt)
                var = vm.group(2) if vm else None
                vtype = (vm.group(3) or vm.group(1)) if vm else None
                if vtype in (None, 'final', 'val', 'var'):
                    vtype = None
                    if var:
                        dm = re.search(r'([\w.]+)\s+' + re.escape(var) + r'\s*[;=]', body)
                        vtype = dm.group(1) if dm and dm.group(1) not in ('final', 'return') else None
                vtype = vtype or 'View'
                inc = None
                if var:
                    im = re.search(r'(?:([\w.]+)\s+(\w+)\s*=\s*)?([\w.]*Binding\w*)\.bind\w*\(\s*'
                                   + re.escape(var) + r'\s*\)', body)
                    if im:
                        inc = im.group(3).split('.')[-1]
                        if im.group(2):
                            var = im.group(2)
                field = local_field.get(var, var)
                if field in field_types and not inc:
                    ft = field_types[field]
                    if not re.search(r'Binding\d*$', ft):
                        vtype = ft
                b.children.append(dict(type=vtype, id=ref_of(ref), name=field, include=inc,
                                       tag=None, parent=0))
        elif b.kind == 'vdb':
            pm = re.search(r'(?:protected|public)\s+' + b.name + r'\s*\(', t)
            if pm:
                ps = split_args(call_args(t, pm.start()))
                for p in ps[3:]:
                    p = re.sub(r'@\w+\s*', '', p).strip()
                    pp = p.split()
                    if len(pp) >= 2:
                        b.params.append((pp[-2], pp[-1]))
        else:  # impl
            for mm in re.finditer(r'\.put\(\s*(R\.id\.\w+|21[34]\d{7})\s*,\s*(\d+)\s*\)', t):
                b.slot_ids[int(mm.group(2))] = ref_of(mm.group(1))
            for mm in re.finditer(r'\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]', t):
                b.slot_types.setdefault(int(mm.group(2)), mm.group(1))
            for mm in re.finditer(r'this\.(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?bindings\[(\d+)\]', t):
                b.slot_names.setdefault(int(mm.group(2)), mm.group(1))
            sm = re.search(r'\bsuper\s*\(', t)
            if sm:
                args = split_args(call_args(t, sm.start()))[3:]
                b.super_args = []
                for a in args:
                    km = re.search(r'bindings\[(\d+)\]', a)
                    b.super_args.append(int(km.group(1)) if km else None)
                    if km and 'ViewStubProxy' in a:
                        b.slot_types[int(km.group(1))] = 'ViewStub'
            else:
                b.super_args = []
            for mm in re.finditer(r'setIncludes\(\s*(\d+)\s*,(.*?)\)\s*;', t, re.S):
                parent = int(mm.group(1))
                arrs = re.findall(r'\{([^}]*)\}', mm.group(2))
                if len(arrs) >= 3:
                    idx = [int(x) for x in re.findall(r'\d+', arrs[1])]
                    lays = [ref_of(x) for x in split_args(arrs[2])]
                    names = re.findall(r'"(\w+)"', arrs[0])
                    for k, slot in enumerate(idx):
                        lay = lays[k] if k < len(lays) and lays[k] else (
                            ('name', 'layout', names[k]) if k < len(names) else None)
                        b.includes[slot] = (parent, lay)
            if not b.includes and 'setIncludes' in t:
                names = re.findall(r'new String\[\]\s*\{\s*"(\w+)"', t)
                idx = re.findall(r'new int\[\]\s*\{\s*(\d+)\s*\}', t)
                if names and idx:
                    b.includes[int(idx[0])] = (0, ('name', 'layout', names[0]))
        out[b.name] = b
    return out


def mapper_info(sources):
    """layout name -> number, and Impl class -> layout name, from the DataBinderMapperImpl pieces."""
    name_num, impl_tag = {}, {}
    for s in sources:
        if not re.match(r'com/teltatro/DataBinderMapperImpl(\.\d+)?\.java$', s.rel):
            continue
        t = s.text
        for m in re.finditer(r'put\(\s*"layout/(\w+)_0"\s*,\s*(21[34]\d{7})\s*\)', t):
            name_num.setdefault(m.group(1), int(m.group(2)))
        for m in re.finditer(r'"layout/(\w+)_0"\.equals\(\s*tag\s*\)\s*\)\s*\{(.{0,600}?)return\s+new\s+(\w+)\s*\(',
                             t, re.S):
            impl_tag.setdefault(m.group(3), m.group(1))
    return name_num, impl_tag


# ---------------------------------------------------------------- naming numbers
class Names:
    def __init__(self, lib):
        self.lib = lib
        self.cands = defaultdict(list)  # num -> [(prio, name)]
        self.final = {}

    def add(self, num, name, prio):
        if name:
            self.cands[num].append((prio, name))

    def resolve(self, named_refs):
        taken = defaultdict(dict)  # type -> name -> num
        for num in sorted(self.cands, key=lambda n: (min(p for p, _ in self.cands[n]), n)):
            typ = CODE_TYPES.get((num >> 16) & 0xff)
            if typ is None:
                continue
            cands = [n for _, n in sorted(self.cands[num], key=lambda x: x[0])]
            pick = None
            for c in cands:
                c = clean_name(c, typ)
                if c not in taken[typ]:
                    pick = c
                    break
            if pick is None:
                base = clean_name(cands[0], typ)
                k = 2
                while f'{base}_{k}' in taken[typ]:
                    k += 1
                pick = f'{base}_{k}'
            taken[typ][pick] = num
            self.final[num] = (typ, pick)
        return self.final


def clean_name(name, typ):
    if typ in FILE_TYPES:
        return snake(name) if not re.fullmatch(r'[a-z0-9_]+', name) else name
    return name if re.fullmatch(r'[A-Za-z_][\w]*', name) else snake(name)


CALL_HINT = re.compile(r'(\w+)\s*(?:<[^<>()]*>)?\s*\(\s*(?:[\w.]+\s*,\s*)?$')


def context_candidates(src, pos, num):
    """Names for the number at pos, from the code around it (best first)."""
    t = src.text
    before = t[max(0, pos - 300):pos]
    after = t[pos + 10:pos + 400]
    out = []
    m = re.match(r'\s*\)\s*(?:@\w+(?:\([^)]*\))?\s*)*(?:(?:public|private|protected|internal|lateinit|'
                 r'static|final)\s+)*(?:(?:var|val)\s+(\w+)|[\w.<>?]+\s+(\w+))', after)
    if re.search(r'@(?:BindView|JvmField\s+@BindView)\s*\(\s*$', before) and m:
        out.append(snake(m.group(1) or m.group(2)))
    m = re.match(r'\s*,\s*"(?:field|method) \'(\w+)\'', after)
    if m:
        out.append(snake(m.group(1)))
    m = re.search(r'(?:\b(?:val|var)\s+)?(\w+)\s*(?::\s*[\w.<>?]+\s*)?=\s*[^;=\n]{0,80}?'
                  r'findViewById\s*(?:<[^>]*>)?\s*\(\s*$', before)
    if m:
        out.append(snake(m.group(1)))
    m = re.search(r'(?:\b(?:val|var|int|final int)\s+)?(\w+)\s*(?::\s*Int\s*)?=\s*$', before)
    if m and m.group(1) not in ('id', 'resId', 'res', 'result', 'it', 'value', 'i'):
        out.append(snake(m.group(1)))
    if re.search(r'set(?:WindowAnimations|AnimationStyle)\(\s*$', before):
        out.append('window_animation')
    m = re.search(r'\breturn\s*$', before)
    if m:
        fm = list(re.finditer(r'\b(?:fun|public|private|protected|static)\s+(?:[\w<>\[\]]+\s+)?(\w+)\s*\(',
                              t[:pos]))
        if fm:
            out.append(snake(re.sub(r'^get', '', fm[-1].group(1))))
    return out


# ---------------------------------------------------------------- main analysis
def main():
    check = '--check' in sys.argv
    sources = load_sources()
    if '--formats' in sys.argv:
        return fix_formats(sources)
    lib = library_names()
    have = existing_resources()
    bindings = parse_bindings(sources)
    map_num, impl_tag = mapper_info(sources)
    names = Names(lib)

    # Named references R.type.name (any package's R but android's).
    named = defaultdict(set)
    for s in sources:
        for m in RREF_RE.finditer(s.text):
            pkg, typ, nm = m.groups()
            if pkg in ('android',) or (pkg and pkg.startswith('android.')):
                continue
            named[typ].add(nm)
    if check:
        return run_check(sources, named)

    # Numbers: fixed-id classes (R_2 and the like) name library resources.
    for s in sources:
        for cm in re.finditer(r'class\s+(attr|id|layout|string|color|dimen|drawable|style|'
                              r'integer|bool)\s*\{', s.text):
            body = s.text[cm.end():]
            body = body[:body.find('}')]
            for fm in re.finditer(r'int\s+(\w+)\s*=\s*(21[34]\d{7})\s*;', body):
                names.add(int(fm.group(2)), fm.group(1), 0)

    # Layout names from the data binding mapper.
    num_layout = {}
    for nm, n in map_num.items():
        names.add(n, nm, 1)
        num_layout.setdefault(n, nm)

    # Bindings: layouts and their ids.
    layout_of = {}  # binding class -> layout name (filled after naming)
    impls_of = defaultdict(list)
    for b in bindings.values():
        if b.kind == 'impl':
            impls_of[b.base].append(b)
    for b in bindings.values():
        lay = b.layout
        if b.kind == 'vdb' and lay and lay[0] == 'num':
            for imp in impls_of.get(b.name, []):
                if imp.name in impl_tag:
                    names.add(lay[1], impl_tag[imp.name], 2)
            names.add(lay[1], snake(re.sub(r'Binding(\d*)$', r'\1', b.name)), 4)
        elif b.kind == 'vb' and lay and lay[0] == 'num':
            names.add(lay[1], snake(re.sub(r'Binding(\d*)$', r'\1', b.name)), 3)
        for c in b.children:
            if c['id'] and c['id'][0] == 'num' and c['name']:
                names.add(c['id'][1], snake(c['name']), 2)
        if b.kind == 'impl':
            base = bindings.get(b.base)
            params = base.params if base else []
            for i, slot in enumerate(b.super_args):
                if slot is not None and i < len(params):
                    b.slot_names[slot] = params[i][1]
                    if slot not in b.slot_types or b.slot_types[slot] in ('View', 'android.view.View'):
                        b.slot_types.setdefault(slot, params[i][0])
                    if params[i][0].split('.')[-1].endswith('Binding') or re.search(r'Binding\d*$', params[i][0]):
                        b.slot_types[slot] = params[i][0]
            for slot, ref in b.slot_ids.items():
                if ref and ref[0] == 'num':
                    nm = b.slot_names.get(slot)
                    if nm and not re.fullmatch(r'mboundView\d+', nm):
                        names.add(ref[1], snake(nm), 2)

    # Every other number: context names, then the class as a last resort.
    counters = defaultdict(int)
    for s in sources:
        is_binding = s.rel.startswith('com/teltatro/databinding/') or 'DataBinderMapperImpl' in s.rel
        for m in NUM_RE.finditer(s.text):
            n = int(m.group(1))
            typ = CODE_TYPES.get((n >> 16) & 0xff)
            if not typ:
                continue
            for c in context_candidates(s, m.start(), n):
                names.add(n, c, 5)
            if n not in names.cands or all(p >= 9 for p, _ in names.cands[n]):
                key = (s.cls, typ)
                if not any(nm for p, nm in names.cands[n] if p == 9):
                    counters[key] += 1
                    names.add(n, f'{snake(s.cls)}_{typ}_{counters[key]}', 9)
    final = names.resolve(named)

    def idname(ref):
        if ref is None:
            return None
        if ref[0] == 'num':
            return final.get(ref[1], (None, None))[1]
        return ref[2]

    # Which layout each binding inflates.
    for b in bindings.values():
        if b.layout:
            layout_of[b.name] = idname(b.layout)
    for b in bindings.values():
        if b.kind == 'impl':
            layout_of.setdefault(b.name, impl_tag.get(b.name) or layout_of.get(b.base))
            if b.name in impl_tag and b.base in bindings and not layout_of.get(b.base):
                layout_of[b.base] = impl_tag[b.name]

    # ---------------------------------------------------------- layouts
    layouts = OrderedDict()  # name -> dict(root, tag, children, cls)

    by_simple = defaultdict(list)
    for s_ in sources:
        by_simple[s_.cls].append(s_.package + '.' + s_.cls)
    wildcard = defaultdict(list)
    for s_ in sources:
        wildcard[s_.rel] = re.findall(r'^\s*import\s+([\w.]+)\.\*', s_.text, re.M)
    framework_view = {'View', 'ViewStub', 'SurfaceView', 'TextureView'}

    def resolve_type(src, typ):
        typ = typ.strip()
        if typ in ('ViewGroup', 'android.view.ViewGroup'):
            return 'android.widget.FrameLayout'
        if typ.startswith('android.'):
            return typ
        head = typ.split('.')[0]
        if head in src.imports:
            return src.imports[head] + typ[len(head):]
        if '.' in typ and typ[0].islower():
            return typ
        same = src.package + '.' + head
        if same in by_simple.get(head, ()):
            return src.package + '.' + typ
        for w in wildcard.get(src.rel, ()):
            if w + '.' + head in by_simple.get(head, ()):
                return w + '.' + typ
        if head in framework_view:
            return 'android.view.' + typ
        if len(set(by_simple.get(head, ()))) == 1:
            return by_simple[head][0] + typ[len(head):]
        for w in wildcard.get(src.rel, ()):
            if w.startswith(('android', 'androidx', 'com.google')):
                return w + '.' + typ
        return 'android.widget.' + typ

    conflicts = []
    order = sorted(bindings.values(), key=lambda b: (b.kind != 'impl', b.name not in impl_tag, b.name))
    for b in order:
        lname = layout_of.get(b.name)
        if not lname:
            continue
        if b.kind == 'vb':
            if lname in layouts and layouts[lname]['root'] != resolve_type(b.src, b.root_type):
                conflicts.append(f'{lname}: root {layouts[lname]["root"]} ({layouts[lname]["cls"]}) '
                                 f'vs {b.root_type} ({b.name})')
            spec = layouts.setdefault(lname, dict(root=resolve_type(b.src, b.root_type), tag=None,
                                                  children=[], cls=b.name))
            for c in b.children:
                inc = layout_of.get(c['include']) if c['include'] else None
                spec['children'].append(dict(type=resolve_type(b.src, c['type']),
                                             id=idname(c['id']), include=inc, tag=None, parent=None))
        elif b.kind == 'impl':
            if lname in layouts:
                conflicts.append(f'{lname}: {layouts[lname]["cls"]} kept, {b.name} not used')
                continue
            root_t = b.slot_types.get(0)
            root_full = resolve_type(b.src, root_t) if root_t else None
            base = bindings.get(b.base)
            if root_full is None:
                root_full = 'android.widget.FrameLayout'
            spec = dict(root=root_full, tag=f'layout/{lname}_0', children=[], cls=b.name, impl=True,
                        root_id=idname(b.slot_ids.get(0)))
            src_for_types = b.src
            slots = sorted(set(b.slot_types) | set(b.slot_ids) | set(b.includes))
            for slot in slots:
                if slot == 0:
                    continue
                typ = b.slot_types.get(slot, 'View')
                src = src_for_types
                if base and typ in dict((n, t) for t, n in base.params).values():
                    src = base.src
                full = resolve_type(src, typ) if '.' in typ or typ in src.imports or True else typ
                if base and typ.split('.')[-1] in [t.split('.')[-1] for t, _ in base.params]:
                    full = resolve_type(base.src, typ) if typ in base.src.imports else full
                inc = None
                parent = 0
                if slot in b.includes:
                    parent, lay = b.includes[slot]
                    inc = idname(lay)
                elif re.search(r'Binding\d*$', typ):
                    inc = layout_of.get(typ.split('.')[-1])
                if re.search(r'Binding\d*$', full) and not inc:
                    full = 'android.view.View'
                sid = idname(b.slot_ids.get(slot))
                spec['children'].append(dict(type=full, id=sid, include=inc,
                                             tag=None if sid or inc else f'binding_{slot}',
                                             parent=parent, slot=slot))
            layouts[lname] = spec
        elif b.kind == 'vdb' and lname not in layouts:
            pass
    for b in bindings.values():
        # Data binding classes without an Impl: a view per field, its id the field's name in
        # snake case (the data binding compiler's camelCase field names come from such ids).
        lname = layout_of.get(b.name)
        if b.kind == 'vdb' and lname and lname not in layouts:
            spec = dict(root='android.widget.FrameLayout', tag=f'layout/{lname}_0', children=[],
                        cls=b.name)
            for typ, nm in (b.params or b.fields):
                inc = layout_of.get(typ.split('.')[-1]) if re.search(r'Binding\d*$', typ) else None
                if re.search(r'Binding\d*$', typ) and not inc:
                    continue
                spec['children'].append(dict(type=resolve_type(b.src, typ), id=snake(nm), include=inc,
                                             tag=None, parent=0))
            layouts[lname] = spec
    for c in conflicts:
        print('layout shared:', c)

    # Views that activities, fragments, adapters and ButterKnife classes look up.
    lookups = defaultdict(list)  # class -> [(type, id)]
    class_layouts = defaultdict(set)
    for s in sources:
        if s.rel.startswith('com/teltatro/databinding/'):
            continue
        t = s.text
        owner = re.sub(r'_ViewBinding$', '', s.cls)
        for m in re.finditer(r'R\.layout\.(\w+)|(?<![\w.])(21[34]\d{7})(?![\w.])', t):
            if m.group(1):
                class_layouts[owner].add(m.group(1))
            else:
                f = final.get(int(m.group(2)))
                if f and f[0] == 'layout':
                    class_layouts[owner].add(f[1])
        for m in re.finditer(r'findRequiredView(?:AsType)?\(\s*\w+\s*,\s*(R\.id\.\w+|21[34]\d{7})\s*,'
                             r'[^;]*?(?:,\s*([\w.]+)\.class)?\s*\)', t):
            lookups[owner].append((resolve_type(s, m.group(2)) if m.group(2) else 'android.view.View',
                                   idname(ref_of(m.group(1)))))
        for m in re.finditer(r'@BindView\(\s*(R\.id\.\w+|21[34]\d{7})\s*\)\s*(?:@\w+\s*)*'
                             r'(?:(?:public|private|protected|internal|lateinit|var)\s+)*'
                             r'(?:(\w+)\s*:\s*([\w.]+)|([\w.]+)\s+\w+)', t):
            typ = m.group(3) or m.group(4) or 'View'
            lookups[owner].append((resolve_type(s, typ), idname(ref_of(m.group(1)))))
        for m in re.finditer(r'(?:\(\s*([\w.]+)\s*\)\s*)?[\w.()!?]*?findViewById\s*(?:<\s*([\w.]+)\s*>)?'
                             r'\(\s*(R\.id\.\w+|21[34]\d{7})\s*\)(?:\s*as\??\s*([\w.]+))?', t):
            cast = m.group(1) if not re.match(r'\s*\.', t[m.end():m.end() + 5]) else None
            typ = cast or m.group(2) or m.group(4) or 'View'
            if typ[0].islower() and '.' not in typ or 'LayoutParams' in typ:
                typ = 'View'
            lookups[owner].append((resolve_type(s, typ), idname(ref_of(m.group(3)))))
    # RemoteViews setters name the views of the layout a RemoteViews is built from.
    remote_types = {'setTextViewText': 'TextView', 'setTextColor': 'TextView',
                    'setTextViewTextSize': 'TextView', 'setImageViewResource': 'ImageView',
                    'setImageViewBitmap': 'ImageView', 'setImageViewUri': 'ImageView',
                    'setProgressBar': 'ProgressBar'}
    widget_info = {}
    for s in sources:
        rv = re.findall(r'RemoteViews\([^,()]+(?:\(\))?,\s*R\.layout\.(\w+)\s*\)', s.text)
        if not rv:
            continue
        for m in re.finditer(r'\.(set\w+)\(\s*(R\.id\.\w+|21[34]\d{7})\s*,', s.text):
            typ = 'android.widget.' + remote_types.get(m.group(1), 'FrameLayout')
            for lay in rv:
                lookups['@remote:' + lay].append((typ, idname(ref_of(m.group(2)))))
                class_layouts['@remote:' + lay].add(lay)
        for m in re.finditer(r'getAppWidgetIds\(\s*ComponentName\([^,]+,\s*(\w+)(?:::class\.java|\.class)', s.text):
            widget_info[snake(m.group(1)) + '_info'] = rv[0]
    for nm in sorted(named.get('layout', ())):
        if nm not in layouts and ('layout', nm) not in lib:
            layouts[nm] = dict(root='android.widget.FrameLayout', tag=None, children=[], cls=None,
                               plain=True)
    for n, (typ, nm) in final.items():
        if typ == 'layout' and nm not in layouts and ('layout', nm) not in lib:
            layouts[nm] = dict(root='android.widget.FrameLayout', tag=None, children=[], cls=None,
                               plain=True)
    for owner, views in lookups.items():
        for lname in class_layouts.get(owner, ()):
            spec = layouts.get(lname)  # the screen's own look-ups join its layout, binding or not
            if not spec:
                continue
            seen = {c['id'] for c in spec['children']}
            if owner.startswith('@remote:'):
                views = sorted(views, key=lambda v: v[0].endswith('FrameLayout'))
            for typ, vid in views:
                if vid and vid not in seen:
                    seen.add(vid)
                    spec['children'].append(dict(type=typ, id=vid, include=None, tag=None, parent=0))

    # ---------------------------------------------------------- write everything
    needed = defaultdict(set)
    for typ, ns in named.items():
        for nm in ns:
            needed[typ].add(nm)
    for n, (typ, nm) in final.items():
        needed[typ].add(nm)
    for spec in layouts.values():
        for c in spec['children']:
            if c['id']:
                needed['id'].add(c['id'])
        if spec.get('root_id'):
            needed['id'].add(spec['root_id'])
    if any('FileProvider.getUriForFile' in s.text for s in sources):
        needed['xml'].add('file_paths')  # the FileProvider's paths (manifest: @xml/file_paths)
    writer = Writer(lib, have, sources)
    writer.widget_info = widget_info
    writer.layouts(layouts)
    writer.values(needed, final, named, sources)
    writer.public(final, needed)
    writer.report(final, layouts, bindings)
    fix_formats(sources)


# ---------------------------------------------------------------- output helpers
def colour_for(name, kind='any'):
    h = int(hashlib.md5(name.encode()).hexdigest()[:8], 16)
    hue = (h % 360) / 360.0
    n = name.lower()
    if kind == 'text' or re.search(r'text|txt|font|title|black|dark|content', n):
        l, sat = 0.25, 0.5
    elif re.search(r'bg|background|light|white|card|surface|window', n):
        l, sat = 0.92, 0.4
    else:
        l, sat = 0.5, 0.6
    if 'white' in n:
        l, sat = 0.97, 0.1
    elif 'black' in n:
        l, sat = 0.1, 0.1
    r, g, b = colorsys.hls_to_rgb(hue, l, sat)
    return '#FF%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def png_bytes(rgb, w=16, h=16):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))

    def chunk(tag, data):
        return struct.pack('>I', len(data)) + tag + data + struct.pack('>I', zlib.crc32(tag + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) +
            chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


ANDROID_NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'


class Writer:
    def __init__(self, lib, have, sources):
        self.lib = lib
        self.have = have
        self.sources = sources
        self.written = defaultdict(int)

    def missing(self, typ, nm):
        return (typ, nm) not in self.lib and (typ, nm) not in self.have

    def write_file(self, rel, data):
        p = RES / rel
        if p.exists():
            return
        name = p.name.split('.')[0]
        typ = p.parent.name.split('-')[0]
        for q in RES.glob(p.parent.name + '/' + name + '.*'):
            return  # the same resource in another format
        p.parent.mkdir(parents=True, exist_ok=True)
        p.write_bytes(data if isinstance(data, bytes) else data.encode('utf-8'))
        self.have.add((typ, name))
        self.written[typ] += 1

    # layouts -------------------------------------------------------------
    def view_xml(self, typ, indent, attrs, body=''):
        if '$' in typ or re.search(r'\.[A-Z]\w*\.[A-Z]', typ):
            parts = typ.split('.')
            k = next(i for i, p in enumerate(parts) if p[:1].isupper())
            cls = '.'.join(parts[:k + 1]) + ''.join('$' + p for p in parts[k + 1:])
            tag, attrs = 'view', [f'class="{cls}"'] + attrs
        else:
            tag = typ
            for p in ANDROID_VIEW_PKGS:
                if typ.startswith(p) and typ.count('.') == 2:
                    tag = typ[len(p):]
        a = ('\n' + ' ' * (indent + 4)).join(attrs)
        if body:
            return f'{" " * indent}<{tag} {a}>\n{body}{" " * indent}</{tag}>\n'
        return f'{" " * indent}<{tag} {a} />\n'

    def child_xml(self, c, indent, spec):
        if c.get('include'):
            attrs = [f'layout="@layout/{c["include"]}"']
            if c['id']:
                attrs.append(f'android:id="@+id/{c["id"]}"')
            attrs += ['android:layout_width="wrap_content"', 'android:layout_height="wrap_content"']
            return ' ' * indent + '<include ' + ' '.join(attrs) + ' />\n'
        attrs = []
        if c['id']:
            attrs.append(f'android:id="@+id/{c["id"]}"')
        if c.get('tag'):
            attrs.append(f'android:tag="{c["tag"]}"')
        attrs += ['android:layout_width="wrap_content"', 'android:layout_height="wrap_content"']
        short = c['type'].split('.')[-1]
        if re.search(r'Button$', short) and not re.search(r'Image|Radio|Floating|Toggle|Switch|Compound', short):
            attrs.append(f'android:text="{escape(words(c["id"] or "OK"))}"')
        body = ''.join(self.child_xml(k, indent + 4, spec) for k in spec['children']
                       if k.get('parent') == c.get('slot') and k.get('slot') != c.get('slot')
                       and c.get('slot') and k.get('parent'))
        return self.view_xml(c['type'], indent, attrs, body)

    def layouts(self, layouts):
        for name, spec in layouts.items():
            if not self.missing('layout', name):
                continue
            attrs = [ANDROID_NS]
            if spec.get('root_id'):
                attrs.append(f'android:id="@+id/{spec["root_id"]}"')
            if spec.get('tag'):
                attrs.append(f'android:tag="{spec["tag"]}"')
            attrs += ['android:layout_width="match_parent"', 'android:layout_height="match_parent"']
            root = spec['root']
            if root.endswith('LinearLayout'):
                attrs.append('android:orientation="vertical"')
            seen, kids = set(), []
            for c in spec['children']:
                key = c['id'] or c.get('tag') or id(c)
                if key in seen or (c['id'] and c['id'] == spec.get('root_id')):
                    continue
                seen.add(key)
                kids.append(c)
            spec['children'] = kids
            body = ''.join(self.child_xml(c, 4, spec) for c in kids if not c.get('parent'))
            if body and root in ('View', 'android.view.View'):
                root = 'FrameLayout'  # a plain View cannot hold the children
            xml = '<?xml version="1.0" encoding="utf-8"?>\n' + self.view_xml(root, 0, attrs, body)
            self.write_file(f'layout/{name}.xml', xml)

    # values --------------------------------------------------------------
    def values(self, needed, final, named, sources):
        text_all = '\n'.join(s.text for s in sources)
        out = defaultdict(list)
        theme_items = []
        for nm in sorted(needed.get('id', ())):
            if self.missing('id', nm):
                out['ids'].append(f'<item type="id" name="{nm}" />')
        fmt_args = {}
        for m in re.finditer(r'getString\(\s*(?:[\w.]*R\.string\.(\w+)|(21[34]\d{7}))\s*,([^;]*)', text_all):
            key = m.group(1) or m.group(2)
            args = split_args(call_args('(' + m.group(3), 0))
            fmt_args[key] = max(fmt_args.get(key, 0), len(args))
        num_name = {nm: n for n, (t, nm) in final.items()}
        for nm in sorted(needed.get('string', ())):
            if self.missing('string', nm):
                k = fmt_args.get(nm) or fmt_args.get(str(num_name.get(nm)), 0)
                txt = escape(words(nm)).replace("'", "\\'")
                if k:
                    txt += ' ' + ' '.join(f'%{i + 1}$s' for i in range(min(k, 9)))
                out['strings'].append(f'<string name="{nm}">{txt}</string>')
        for nm in sorted(needed.get('plurals', ())):
            if self.missing('plurals', nm):
                w = escape(words(nm))
                out['strings'].append(f'<plurals name="{nm}"><item quantity="one">%d {w}</item>'
                                      f'<item quantity="other">%d {w}</item></plurals>')
        for nm in sorted(needed.get('color', ())):
            if not self.missing('color', nm):
                continue
            if 'selector' in nm or nm.endswith('_state'):
                c1, c2 = colour_for(nm, 'text'), colour_for(nm + 'on')
                self.write_file(f'color/{nm}.xml', f'<?xml version="1.0" encoding="utf-8"?>\n'
                                f'<selector {ANDROID_NS}>\n'
                                f'    <item android:state_pressed="true" android:color="{c2}" />\n'
                                f'    <item android:state_selected="true" android:color="{c2}" />\n'
                                f'    <item android:state_checked="true" android:color="{c2}" />\n'
                                f'    <item android:color="{c1}" />\n</selector>\n')
            else:
                out['colors'].append(f'<color name="{nm}">{colour_for(nm)}</color>')
        for nm in sorted(needed.get('dimen', ())):
            if self.missing('dimen', nm):
                dm = re.search(r'(\d+)(?:_?(\d+))?', nm)
                v = int(dm.group(1)) if dm else 16
                if v > 400:
                    v = 16
                unit = 'sp' if re.search(r'text|font|sp\b|_sp|size', nm.lower()) else 'dp'
                out['dimens'].append(f'<dimen name="{nm}">{v}{unit}</dimen>')
        for nm in sorted(needed.get('integer', ())):
            if self.missing('integer', nm):
                v = 300 if re.search(r'duration|time|delay', nm) else 1
                out['integers'].append(f'<integer name="{nm}">{v}</integer>')
        for nm in sorted(needed.get('bool', ())):
            if self.missing('bool', nm):
                out['bools'].append(f'<bool name="{nm}">false</bool>')
        for nm in sorted(needed.get('array', ())):
            if not self.missing('array', nm):
                continue
            ints = re.search(r'(?:getIntArray|obtainTypedArray)\(\s*(?:[\w.]*R\.array\.)?' + re.escape(nm) + r'\b',
                             text_all)
            if ints and 'obtainTypedArray' in ints.group(0):
                out['arrays'].append(f'<array name="{nm}">' + ''.join(
                    f'<item>@drawable/{nm}_{i + 1}</item>' for i in range(8)) + '</array>')
                needed['drawable'].update(f'{nm}_{i + 1}' for i in range(8))
            elif ints:
                out['arrays'].append(f'<integer-array name="{nm}">' + ''.join(
                    f'<item>{i + 1}</item>' for i in range(8)) + '</integer-array>')
            else:
                w = escape(words(nm)).replace("'", "\\'")
                out['arrays'].append(f'<string-array name="{nm}">' + ''.join(
                    f'<item>{w} {i + 1}</item>' for i in range(8)) + '</string-array>')
        # attrs and styleables
        styleable = defaultdict(OrderedDict)
        for nm in needed.get('styleable', ()):
            pass
        st_names = sorted(needed.get('styleable', ()), key=len)
        index_attr_names = set()
        groups = [n for n in st_names if not any(n.startswith(g + '_') for g in st_names if g != n)]
        for nm in st_names:
            g = next((g for g in sorted(groups, key=len, reverse=True) if nm.startswith(g + '_')), None)
            if g is None and '_' in nm and not nm.startswith('_'):
                g = nm.split('_')[0]
            if g is None:
                styleable[nm]
                continue
            attr = nm[len(g) + 1:]
            rm = re.search(r'\.(get\w+)\(\s*(?:[\w.]*R\.styleable\.)?' + re.escape(nm) + r'\b', text_all)
            getter = rm.group(1) if rm else ''
            styleable[g][attr] = getter
        # Styleables read by index (a.getBoolean(0, ...)): one attr per index read, named after
        # the variable it is read into, so that the TypedArray is long enough.
        for s_ in sources:
            for om in re.finditer(r'(?:(\w+)\s*(?::\s*[\w.]+\s*)?=\s*)?[\w.()]*?obtainStyledAttributes\([^;{}]{0,300}?'
                                  r'R\.styleable\.(\w+)\s*(?:,[^;{}]{0,200})?\)', s_.text):
                var, g = om.group(1) or 'it', om.group(2)
                if '_' in g and g.split('_')[0] in styleable:
                    continue
                tail = s_.text[om.end():om.end() + 4000]
                reads = {}
                who = re.escape(var) + r'\.' if var != 'it' else r'(?:\bit\.|\bthis\.|(?<![\w.]))'
                for rm in re.finditer(r'(?:(\w+)\s*=\s*)?' + who + r'(get\w+)\(\s*(\d+)\s*[,)]', tail):
                    reads.setdefault(int(rm.group(3)), (rm.group(1), rm.group(2)))
                if not reads:
                    continue
                have_n = len(styleable[g])
                for idx in range(max(reads) + 1):
                    if idx < have_n:
                        continue
                    target, getter = reads.get(idx, (None, ''))
                    base = re.sub(r'^m(?=[A-Z])', '', target or f'{g}Attr{idx}')
                    base = base[:1].lower() + base[1:]
                    nm_ = base if base not in index_attr_names else g[:1].lower() + g[1:] + base[:1].upper() + base[1:]
                    index_attr_names.add(nm_)
                    styleable[g][nm_] = getter
        for g in sorted(styleable):
            if not self.missing('styleable', g):
                continue
            lines = [f'<declare-styleable name="{g}">']
            for attr, getter in styleable[g].items():
                if attr.startswith('android_'):
                    lines.append(f'    <attr name="android:{attr[8:]}" />')
                elif ('attr', attr) in self.lib or ('attr', attr) in self.have or attr in needed.get('attr', ()):
                    lines.append(f'    <attr name="{attr}" />')
                    if attr in needed.get('attr', ()) and ('attr', attr) not in self.lib:
                        needed['attr'].discard(attr)
                        out['attrs'].append(f'<attr name="{attr}" format="{attr_format(attr, getter)}" />')
                        self.have.add(('attr', attr))
                else:
                    lines.append(f'    <attr name="{attr}" format="{attr_format(attr, getter)}" />')
                    self.have.add(('attr', attr))
            lines.append('</declare-styleable>')
            out['attrs'].append('\n    '.join(lines))
        for nm in sorted(needed.get('attr', ())):
            if self.missing('attr', nm):
                f = attr_format(nm, '')
                out['attrs'].append(f'<attr name="{nm}" format="{f}" />')
                self.have.add(('attr', nm))
                if 'color' in f:
                    theme_items.append((nm, colour_for(nm)))
                elif 'dimension' in f:
                    theme_items.append((nm, '14sp'))
        # styles
        for nm in sorted(needed.get('style', ())):
            if not self.missing('style', nm) or nm == 'AppTheme':
                continue
            out['styles'].append(style_xml(nm))
        for kind, entries in out.items():
            self.append_values(f'values/{kind}.xml', entries)
            self.written['values:' + kind] += len(entries)
        self.theme(theme_items)
        # file resources
        for typ in ('drawable', 'mipmap'):
            for nm in sorted(needed.get(typ, ())):
                if not self.missing(typ, nm):
                    continue
                folder = 'drawable' if typ == 'drawable' else 'mipmap-mdpi'
                if re.search(r'selector|_state|_states', nm) and typ == 'drawable':
                    c1, c2, c3 = colour_for(nm), colour_for(nm + 'p'), colour_for(nm + 'd')
                    self.write_file(f'{folder}/{nm}.xml', f'<?xml version="1.0" encoding="utf-8"?>\n'
                                    f'<selector {ANDROID_NS}>\n'
                                    f'    <item android:state_enabled="false"><color android:color="{c3}" /></item>\n'
                                    f'    <item android:state_pressed="true"><color android:color="{c2}" /></item>\n'
                                    f'    <item android:state_selected="true"><color android:color="{c2}" /></item>\n'
                                    f'    <item android:state_checked="true"><color android:color="{c2}" /></item>\n'
                                    f'    <item><color android:color="{c1}" /></item>\n</selector>\n')
                    continue
                c = colour_for(nm)
                rgb = (int(c[3:5], 16), int(c[5:7], 16), int(c[7:9], 16))
                self.write_file(f'{folder}/{nm}.png', png_bytes(rgb))
        for nm in sorted(needed.get('raw', ())):
            if not self.missing('raw', nm):
                continue
            if re.search(r'(?:setAnimation|fromRawRes\w*)\([^;]*?R\.raw\.' + re.escape(nm) + r'\b', text_all):
                self.write_file(f'raw/{nm}.json', LOTTIE_JSON)  # a Lottie composition: one square
            else:
                self.write_file(f'raw/{nm}.wav', silent_wav())  # a sound: a tenth of a second of silence
        for nm in sorted(needed.get('anim', ())):
            if self.missing('anim', nm):
                self.write_file(f'anim/{nm}.xml', anim_xml(nm))
        for nm in sorted(needed.get('animator', ())):
            if self.missing('animator', nm):
                self.write_file(f'animator/{nm}.xml', animator_xml(nm, text_all))
        for nm in sorted(needed.get('interpolator', ())):
            if self.missing('interpolator', nm):
                self.write_file(f'interpolator/{nm}.xml', '<?xml version="1.0" encoding="utf-8"?>\n'
                                f'<linearInterpolator {ANDROID_NS} />\n')
        for nm in sorted(needed.get('menu', ())):
            if self.missing('menu', nm):
                self.write_file(f'menu/{nm}.xml', f'<?xml version="1.0" encoding="utf-8"?>\n<menu {ANDROID_NS} />\n')
        for nm in sorted(needed.get('font', ())):
            if self.missing('font', nm):
                for f in ('/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf',):
                    if os.path.exists(f):
                        self.write_file(f'font/{nm}.ttf', Path(f).read_bytes())
        for nm in sorted(needed.get('xml', ())):
            if self.missing('xml', nm):
                self.write_file(f'xml/{nm}.xml', xml_res(nm))
        for nm, lay in sorted(getattr(self, 'widget_info', {}).items()):
            if self.missing('xml', nm):  # app-widget info (manifest: the widget receiver's meta-data)
                self.write_file(f'xml/{nm}.xml', xml_res(nm, lay))

    def append_values(self, rel, entries):
        if not entries:
            return
        p = RES / rel
        p.parent.mkdir(parents=True, exist_ok=True)
        body = ''.join('    ' + e + '\n' for e in entries)
        if p.exists():
            t = p.read_text(encoding='utf-8')
            i = t.rindex('</resources>')
            p.write_text(t[:i] + body + t[i:], encoding='utf-8')
        else:
            p.write_text('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + body + '</resources>\n',
                         encoding='utf-8')

    def theme(self, items):
        """Theme attributes the code resolves get a value in AppTheme (added, never replaced)."""
        p = RES / 'values/styles.xml'
        t = p.read_text(encoding='utf-8') if p.exists() else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
        m = re.search(r'<style name="AppTheme"[^>]*?(/?)>', t)
        if not m:
            t = t.replace('</resources>', '    <style name="AppTheme" parent="Theme.MaterialComponents.Light.NoActionBar">\n'
                          '    </style>\n</resources>')
        elif m.group(1):
            t = t[:m.start()] + m.group(0)[:-2].rstrip() + '>\n    </style>' + t[m.end():]
        m = re.search(r'<style name="AppTheme"[^>]*>(.*?)</style>', t, re.S)
        present = set(re.findall(r'<item name="([^"]+)"', m.group(1)))
        add = ''.join(f'        <item name="{n}">{v}</item>\n' for n, v in items if n not in present)
        i = m.end() - len('</style>')
        t = t[:i].rstrip(' ') + add + '    </style>' + t[m.end():]
        p.write_text(t, encoding='utf-8')

    def public(self, final, needed):
        """values/public.xml: type ids and the code's numeric ids (added to, never rewritten)."""
        p = RES / 'values/public.xml'
        old = p.read_text(encoding='utf-8') if p.exists() else ''
        pinned = {(t, n) for t, n in re.findall(r'<public type="(\w+)" name="(\w+)"', old)}
        pinned_ids = set(re.findall(r'id="(0x[0-9a-f]+)"', old))
        types_pinned = {t for t, _ in pinned}
        entries = []
        for n, (typ, nm) in sorted(final.items()):
            if typ not in PINNABLE or (typ, nm) in pinned or ('0x%08x' % n) in pinned_ids:
                continue
            entries.append(f'<public type="{typ}" name="{nm}" id="0x{n:08x}" />')
            types_pinned.add(typ)
        # Every other type in use still needs its type id: pin one entry at index 0... of a free slot.
        self.have = existing_resources()
        used_types = set(t for t, _ in self.lib) | set(t for t, _ in self.have) | set(needed)
        used_types.discard('styleable')
        for typ, tid in TYPE_IDS.items():
            if typ in types_pinned or typ not in used_types:
                continue
            nm = sorted(n for t, n in (self.have | self.lib) if t == typ)
            if not nm:
                continue
            entries.append(f'<public type="{typ}" name="{nm[0]}" id="0x7f{tid:02x}0000" />')
        if not entries:
            return
        self.written['public'] += len(entries)
        if old:
            i = old.rindex('</resources>')
            p.write_text(old[:i] + ''.join('    ' + e + '\n' for e in entries) + old[i:], encoding='utf-8')
        else:
            self.append_values('values/public.xml', entries)

    def report(self, final, layouts, bindings):
        for k, v in sorted(self.written.items()):
            print(f'{k}: {v}')
        print(f'numeric ids named: {len(final)}; layouts known: {len(layouts)}')


def attr_format(nm, getter):
    g = getter.lower()
    if 'color' in g:
        return 'color|reference'
    if 'dimension' in g or 'dimen' in g:
        return 'dimension|reference'
    if 'boolean' in g:
        return 'boolean'
    if 'int' in g and 'integer' in g or g == 'getint':
        return 'integer'
    if 'float' in g:
        return 'float'
    if 'string' in g or 'text' in g:
        return 'string|reference'
    if 'drawable' in g or 'resourceid' in g:
        return 'reference'
    n = nm.lower()
    if n.startswith('state_'):
        return 'boolean'
    if re.search(r'size|width|height|radius|margin|padding|spacing|offset', n):
        return 'dimension|reference'
    if re.search(r'drawable|icon|image|src', n) and 'color' not in n:
        return 'reference'
    if re.search(r'count|max|min|type|mode', n):
        return 'integer|reference'
    return 'color|reference'


def style_xml(nm):
    n = nm.lower()
    parent = ''
    body = ''
    if 'bottomsheet' in n or 'bottom_sheet' in n:
        parent = 'Theme.Design.Light.BottomSheetDialog'
    elif 'dialog' in n and ('anim' in n):
        body = ('<item name="android:windowEnterAnimation">@android:anim/fade_in</item>'
                '<item name="android:windowExitAnimation">@android:anim/fade_out</item>')
    elif 'dialog' in n:
        parent = 'Theme.AppCompat.Light.Dialog'
    elif 'anim' in n or 'popup' in n:
        body = ('<item name="android:windowEnterAnimation">@android:anim/fade_in</item>'
                '<item name="android:windowExitAnimation">@android:anim/fade_out</item>')
    elif 'theme' in n or 'activity' in n:
        parent = 'AppTheme'  # keeps the theme attributes the code resolves
    elif 'textappearance' in n or 'text' in n:
        parent = 'TextAppearance.AppCompat'
    p = f' parent="{parent}"' if parent else ''
    return f'<style name="{nm}"{p}>{body}</style>'


LOTTIE_JSON = ('{"v":"5.5.7","fr":30,"ip":0,"op":30,"w":100,"h":100,"nm":"placeholder","ddd":0,'
               '"assets":[],"layers":[{"ddd":0,"ind":1,"ty":4,"nm":"square","sr":1,"ks":{'
               '"o":{"a":0,"k":100},"r":{"a":0,"k":0},"p":{"a":0,"k":[50,50,0]},'
               '"a":{"a":0,"k":[0,0,0]},"s":{"a":0,"k":[100,100,100]}},"ao":0,"shapes":[{"ty":"gr",'
               '"it":[{"ty":"rc","d":1,"s":{"a":0,"k":[60,60]},"p":{"a":0,"k":[0,0]},'
               '"r":{"a":0,"k":0},"nm":"rect"},{"ty":"fl","c":{"a":0,"k":[0.2,0.6,0.9,1]},'
               '"o":{"a":0,"k":100},"r":1,"nm":"fill"},{"ty":"tr","p":{"a":0,"k":[0,0]},'
               '"a":{"a":0,"k":[0,0]},"s":{"a":0,"k":[100,100]},"r":{"a":0,"k":0},'
               '"o":{"a":0,"k":100},"sk":{"a":0,"k":0},"sa":{"a":0,"k":0},"nm":"tr"}],"nm":"g"}],'
               '"ip":0,"op":30,"st":0,"bm":0}]}\n')


def silent_wav():
    import io
    b = io.BytesIO()
    with wave.open(b, 'wb') as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(8000)
        w.writeframes(b'\x00\x00' * 800)
    return b.getvalue()


def anim_xml(nm):
    n = nm.lower()
    d = 'android:duration="300"'
    if 'fade' in n or 'alpha' in n:
        a, b = ('0', '1') if re.search(r'in|enter', n) and 'out' not in n else ('1', '0')
        body = f'<alpha {d} android:fromAlpha="{a}" android:toAlpha="{b}" />'
    elif re.search(r'slide|push|left|right|bottom|top|up|enter|exit|open|close|in|out', n) and not re.search(r'none|hold|stay|no_change', n):
        x = '100%' if 'right' in n else ('-100%' if 'left' in n else '0')
        y = '100%' if re.search(r'bottom|up', n) else ('-100%' if 'top' in n else '0')
        entering = bool(re.search(r'_in\b|in_|enter|from|open', n)) and not re.search(r'_out|exit|to_', n)
        fx, fy, tx, ty = (x, y, '0', '0') if entering else ('0', '0', x, y)
        body = (f'<translate {d} android:fromXDelta="{fx}" android:toXDelta="{tx}" '
                f'android:fromYDelta="{fy}" android:toYDelta="{ty}" />')
    else:
        body = f'<alpha {d} android:fromAlpha="1" android:toAlpha="1" />'
    return f'<?xml version="1.0" encoding="utf-8"?>\n<set {ANDROID_NS}>\n    {body}\n</set>\n'


def animator_xml(nm, text_all):
    if re.search(r'loadStateListAnimator\([^)]*' + re.escape(nm), text_all) or 'press' in nm or 'release' in nm:
        return (f'<?xml version="1.0" encoding="utf-8"?>\n<selector {ANDROID_NS}>\n'
                f'    <item android:state_pressed="true">\n'
                f'        <objectAnimator android:duration="100" android:propertyName="scaleX" android:valueTo="0.95" android:valueType="floatType" />\n'
                f'    </item>\n    <item>\n'
                f'        <objectAnimator android:duration="100" android:propertyName="scaleX" android:valueTo="1" android:valueType="floatType" />\n'
                f'    </item>\n</selector>\n') if 'loadStateListAnimator' in text_all and re.search(
            r'loadStateListAnimator\([^)]*' + re.escape(nm), text_all) else (
            f'<?xml version="1.0" encoding="utf-8"?>\n<objectAnimator {ANDROID_NS} android:duration="100" '
            f'android:propertyName="scaleX" android:valueFrom="1" android:valueTo="{0.95 if "press" in nm else 1}" '
            f'android:valueType="floatType" />\n')
    prop, a, b = 'alpha', '0', '1'
    if 'flip' in nm:
        prop, a, b = 'rotationY', '180' if nm.endswith('_in') else '0', '0' if nm.endswith('_in') else '-180'
    elif 'scale' in nm:
        prop, a, b = 'scaleX', '1', '1.1' if 'up' in nm else '1'
    elif 'out' in nm:
        a, b = '1', '0'
    return (f'<?xml version="1.0" encoding="utf-8"?>\n<objectAnimator {ANDROID_NS} android:duration="300" '
            f'android:propertyName="{prop}" android:valueFrom="{a}" android:valueTo="{b}" '
            f'android:valueType="floatType" />\n')


def xml_res(nm, layout=None):
    if 'path' in nm or 'provider' in nm:
        return ('<?xml version="1.0" encoding="utf-8"?>\n<paths>\n'
                '    <files-path name="files" path="." />\n    <cache-path name="cache" path="." />\n'
                '    <external-files-path name="external_files" path="." />\n</paths>\n')
    if 'widget' in nm:
        return (f'<?xml version="1.0" encoding="utf-8"?>\n<appwidget-provider {ANDROID_NS}\n'
                '    android:minWidth="110dp" android:minHeight="40dp" android:updatePeriodMillis="0"\n'
                '    android:resizeMode="horizontal|vertical" android:widgetCategory="home_screen"'
                + (f'\n    android:initialLayout="@layout/{layout}"' if layout else '') + ' />\n')
    return '<?xml version="1.0" encoding="utf-8"?>\n<PreferenceScreen />\n'


# ---------------------------------------------------------------- check
def run_check(sources, named):
    rj = ROOT / 'target/generated-sources/r/com/teltatro/R.java'
    if not rj.exists():
        sys.exit('no R.java: build first')
    r = rj.read_text()
    have = {}
    for cm in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', r, re.S):
        for fm in re.finditer(r'public static final int(?:\[\])? (\w+)\s*=\s*(0x[0-9a-f]+)?', cm.group(2)):
            have[(cm.group(1), fm.group(1))] = int(fm.group(2), 16) if fm.group(2) else None
    by_num = {v: k for k, v in have.items() if v is not None}
    miss = sorted(f'{t}.{n}' for t, ns in named.items() for n in ns if (t, n) not in have)
    nums, bad = set(), []
    for s in sources:
        for m in NUM_RE.finditer(s.text):
            n = int(m.group(1))
            nums.add(n)
            if n not in by_num and CODE_TYPES.get((n >> 16) & 0xff) not in ('anim', 'animator', 'array'):
                bad.append(f'{s.rel}: {n} (0x{n:08x})')
    print(f'R.x.name references: {sum(len(v) for v in named.values())} distinct, missing {len(miss)}')
    for x in miss[:50]:
        print('  missing', x)
    print(f'numeric ids: {len(nums)} distinct; not at their number: {len(set(bad))}')
    for x in sorted(set(bad))[:50]:
        print('  ', x)
    # Layouts against their view bindings: every id the binding looks up is in its layout, as a
    # view of the class the binding declares.
    pub = {int(i, 16): n for t, n, i in re.findall(r'<public type="(\w+)" name="(\w+)" id="(0x[0-9a-f]+)"',
                                                   (RES / 'values/public.xml').read_text())}
    bindings = parse_bindings(sources)
    checked, wrong = 0, []
    for b in bindings.values():
        if b.kind != 'vb' or not b.layout:
            continue
        lname = b.layout[2] if b.layout[0] == 'name' else pub.get(b.layout[1])
        f = RES / f'layout/{lname}.xml'
        if not f.exists():
            wrong.append(f'{b.name}: no layout {lname}')
            continue
        xml = f.read_text()
        for c in b.children:
            nm = c['id'][2] if c['id'][0] == 'name' else pub.get(c['id'][1])
            m = re.search(r'<([\w.$]+)\s[^>]*android:id="@\+id/' + re.escape(nm or '') + r'"', xml)
            checked += 1
            if not m:
                wrong.append(f'{b.name}: id {nm} not in {lname}')
            elif not c['include'] and m.group(1) != 'include' and \
                    m.group(1).split('.')[-1] != c['type'].split('.')[-1]:
                wrong.append(f'{b.name}: {nm} is {m.group(1)}, binding wants {c["type"]}')
    # Data binding layouts against the Impl classes the mapper builds for their tags.
    _, impl_tag = mapper_info(sources)
    for b in bindings.values():
        if b.kind != 'impl' or b.name not in impl_tag:
            continue
        lname = impl_tag[b.name]
        f = RES / f'layout/{lname}.xml'
        if not f.exists():
            wrong.append(f'{b.name}: no layout {lname}')
            continue
        xml = f.read_text()
        checked += 1
        if f'android:tag="layout/{lname}_0"' not in xml:
            wrong.append(f'{b.name}: {lname} has no root tag')
        for slot, typ in b.slot_types.items():
            if slot == 0 or slot in b.includes or re.search(r'Binding\d*$', typ):
                continue
            ref = b.slot_ids.get(slot)
            if ref:
                nm = ref[2] if ref[0] == 'name' else pub.get(ref[1])
                m = re.search(r'<([\w.$]+)\s[^>]*android:id="@\+id/' + re.escape(nm or '') + r'"', xml)
            else:
                m = re.search(r'<([\w.$]+)\s[^>]*android:tag="binding_' + str(slot) + r'"', xml)
            checked += 1
            if not m:
                wrong.append(f'{b.name}: slot {slot} not in {lname}')
            elif m.group(1).split('.')[-1] != typ.split('.')[-1] and m.group(1) != 'view':
                wrong.append(f'{b.name}: slot {slot} is {m.group(1)}, binding casts to {typ}')
    print(f'binding look-ups checked: {checked}; wrong: {len(wrong)}')
    for x in wrong[:30]:
        print('  ', x)
    return 1 if miss or bad or wrong else 0


# ---------------------------------------------------------------- format strings (--formats)
# A string the code hands to a date or number formatter must hold a valid pattern, and one it
# formats with arguments a placeholder per argument. fix_formats() finds such uses in the sources
# and rewrites the generated strings (text = words(name), plus placeholders) to match them; strings
# written by hand are listed, not changed. Run alone with `python3 tools/gen-res.py --formats`.
FMT_SINKS = {'SimpleDateFormat': 'date', 'ofPattern': 'date', 'DecimalFormat': 'number',
             'getBestDateTimePattern': 'date'}
FMT_LIT_RE = re.compile(r'"""(?:.|\n)*?"""|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'')
FMT_STR_RE = re.compile(r'(?:getString|getText)\(\s*(?:[\w.]*R\.string\.(\w+)|(21[34]\d{7}))\s*([,)])')


def fmt_args(text, i):
    """Arguments of the call whose '(' is at i, and the index just past its ')'."""
    out, depth, cur, j = [], 0, '', i
    while j < len(text):
        ch = text[j]
        if ch == '"' or ch == "'":
            m = FMT_LIT_RE.match(text, j)
            if m:
                cur += m.group(0)
                j = m.end()
                continue
        if ch in '([{':
            depth += 1
            if depth == 1:
                j += 1
                continue
        elif ch in ')]}':
            depth -= 1
            if depth == 0:
                if cur.strip():
                    out.append(cur.strip())
                return out, j + 1
        if ch == ',' and depth == 1:
            out.append(cur.strip())
            cur = ''
        else:
            cur += ch
        j += 1
    return out, j


def fmt_expr_start(text, i):
    """Start of the receiver chain (a.b()?.c!!.) that ends just before i."""
    while i > 0:
        ch = text[i - 1]
        if ch.isalnum() or ch in '_.?!':
            i -= 1
        elif ch == ')':
            depth = 0
            while i > 0:
                i -= 1
                depth += {')': 1, '(': -1}.get(text[i], 0)
                if depth == 0:
                    break
        else:
            break
    return i


def fmt_enclosing(text, start):
    """(callee, argument index, '(' position) of the call that holds the expression at start."""
    depth, commas, i = 0, 0, start - 1
    while i >= 0 and start - i < 3000:
        ch = text[i]
        if ch in ')]}':
            depth += 1
        elif ch in '([{':
            if depth == 0:
                if ch != '(':
                    return None
                m = re.search(r'([\w.]+)\s*(?:<[\w.<>, ?]*>)?\s*$', text[max(0, i - 80):i])
                return (m.group(1) if m else ''), commas, i
            depth -= 1
        elif ch == ',' and depth == 0:
            commas += 1
        elif ch in ';' or (ch == '=' and depth == 0 and text[i - 1] not in '=!<>' and text[i + 1] != '='):
            return None
        i -= 1
    return None


def fmt_pattern_funcs(sources):
    """{function name: {param index: 'date'|'number'}} for functions that hand a parameter on to a
    pattern formatter (SimpleDateFormat, ...), followed through the app's own helpers."""
    defs = []
    for s in sources:
        if not re.search(r'SimpleDateFormat|ofPattern|DecimalFormat|getBestDateTimePattern|format\w*\(', s.text):
            continue
        for m in re.finditer(r'\bfun\s+(?:[\w.]+\.)?(\w+)\s*\(|(?:static|public|private|protected)[\w\s<>\[\],.]*?\s(\w+)\s*\(', s.text):
            args, end = fmt_args(s.text, m.end() - 1)
            params = [re.sub(r'^(?:final\s+|@\w+\s+|vararg\s+)*', '', a).split(':')[0].split()[-1]
                      if a.split() else '' for a in args]
            b = re.match(r'[^{=;]*([{=])', s.text[end:end + 200])
            if not b:
                continue
            if b.group(1) == '{':
                _, stop = fmt_args(s.text, end + b.end() - 1)
            else:
                nxt = re.search(r'\n\s*(?:fun|val|var|override|private|public|internal|@|})', s.text[end:])
                stop = end + (nxt.start() if nxt else 600)
            defs.append((m.group(1) or m.group(2), params, s.text[end:stop]))
    sinks = {k: {0: v} for k, v in FMT_SINKS.items()}
    for _ in range(4):
        for name, params, body in defs:
            for m in re.finditer(r'([\w.]+)\s*\(', body):
                callee = m.group(1).split('.')[-1]
                if callee not in sinks or callee == name:
                    continue
                args, _ = fmt_args(body, m.end() - 1)
                for idx, kind in sinks[callee].items():
                    if idx < len(args) and args[idx] in params and name != 'format':
                        sinks.setdefault(name, {})[params.index(args[idx])] = kind
    return sinks


def fmt_kind(arg, text):
    """'d' for an argument that is surely a whole number, else 's' (safe for any object)."""
    a = re.sub(r'!!$', '', arg.strip())
    if re.fullmatch(r'-?\d+[lL]?', a) or re.search(
            r'(?:\.size|\.length|\.count|\.toInt|\.toLong|Integer\.parseInt|\.intValue|\.roundToInt)(?:\(\))?$', a) or \
            re.search(r'\.get\(Calendar\.\w+\)$', a):
        return 'd'
    if re.fullmatch(r'\w+', a):
        v = re.escape(a)
        if re.search(r'\b(?:int|long|short|Integer|Long)\s+' + v + r'\s*[=;,)]', text) or \
                re.search(r'\b' + v + r'\s*:\s*(?:Int|Long|Short)\??\s*[=,)\n]', text) or \
                re.search(r'\b(?:val|var)\s+' + v + r'\s*=\s*-?\d+\s*$', text, re.M):
            return 'd'
    return 's'


def fmt_uses(sources, num_names):
    """{string name: ('pattern', kind) or ('format', [arg kinds per site])}."""
    sinks = fmt_pattern_funcs(sources)
    uses = defaultdict(list)

    def classify(text, start, end, name):
        after = text[end:end + 40]
        m = re.match(r'\s*(?:!!)?\s*\??\.format\s*\(', after)
        if m:  # Kotlin's String.format(args)
            args, _ = fmt_args(text, end + m.end() - 1)
            uses[name].append(('format', [fmt_kind(a, text) for a in args]))
            return True
        enc = fmt_enclosing(text, start)
        if not enc:
            return False
        callee, idx, lp = enc
        args, _ = fmt_args(text, lp)
        short = callee.split('.')[-1]
        if short == 'format' and callee in ('String.format', 'java.lang.String.format', 'format'):
            lead = 1 if idx == 1 and re.search(r'Locale|locale', args[0]) else 0
            if idx == lead:
                uses[name].append(('format', [fmt_kind(a, text) for a in args[idx + 1:]]))
                return True
        elif short in sinks and idx in sinks[short] and not (short == 'format' and callee.startswith('String')):
            uses[name].append(('pattern', sinks[short][idx]))
            return True
        return False

    for s in sources:
        t = s.text
        for m in FMT_STR_RE.finditer(t):
            name = m.group(1) or num_names.get(int(m.group(2) or 0))
            if not name:
                continue
            if m.group(3) == ',':  # getString(id, args)
                args, _ = fmt_args(t, m.start() + t[m.start():].index('('))
                if not any(a.startswith('*') for a in args[1:]):
                    uses[name].append(('format', [fmt_kind(a, t) for a in args[1:]]))
                continue
            start = fmt_expr_start(t, m.start())
            end = m.end()
            if classify(t, start, end, name):
                continue
            v = re.search(r'(?:\b(?:val|var)\s+(\w+)(?:\s*:\s*String\??)?|\bString\s+(\w+))\s*=\s*$', t[max(0, start - 80):start])
            if v and re.match(r'\s*(?:!!|\.toString\(\))?\s*(?:;|\n|\?:)', t[end:end + 20]):
                var = v.group(1) or v.group(2)
                scope = t[end:end + 3000]
                for u in re.finditer(r'(?<![\w.])' + var + r'\b(?!\s*=[^=])', scope):
                    classify(t, end + u.start(), end + u.end(), name)
    return uses


def fmt_text(name, use):
    """The text a generated string gets for its use: a pattern (after its words, quoted, unless
    the name only says it is a format), or its words with a placeholder per argument."""
    kind, what = use
    w = escape(words(name)).replace("'", "\\'")
    if kind == 'pattern':
        pat = fmt_pattern(name, what)
        return pat if re.search(r'format|pattern', name, re.I) else f"\\'{escape(words(name))}\\' {pat}"
    if not what:
        return w
    return w + ' ' + ' '.join(f'%{i + 1}${k}' for i, k in enumerate(what[:9]))


def fmt_valid_pattern(text, kind):
    """Whether text (as stored, with \\' escapes) is a valid date or number pattern."""
    t = re.sub(r"'[^']*'", '', text.replace("\\'", "'"))
    if kind == 'number':
        return bool(re.fullmatch(r"[#0,.%\u2030E;\-\s]*[#0][#0,.%\u2030E;\-\s]*", t))
    return "'" not in t and not re.search(r'[A-Za-z]', re.sub(r'[GyYMLwWDdFEuaHkKhmsSzZX]', '', t)) and \
        bool(re.search(r'[yMdHhmE]', t))


def fmt_pattern(name, what):
    if what == 'number':
        return '#,##0.##' if 'float' in name or 'decimal' in name else '#,##0'
    n = name.lower()
    if 'time' in n and not re.search(r'date|day|year|month', n):
        return 'HH:mm'
    if re.search(r'year|ymd', n) and re.search(r'month|ymd', n) and re.search(r'day|ymd', n) or 'full' in n:
        return 'yyyy-MM-dd'
    if 'year' in n and 'month' in n:
        return 'MMM yyyy'
    if 'short' in n or ('month' in n and 'day' in n):
        return 'MMM d'
    return 'MMM d, yyyy'


def fix_formats(sources):
    path = RES / 'values/strings.xml'
    xml = path.read_text(encoding='utf-8')
    pub = (RES / 'values/public.xml').read_text(encoding='utf-8') if (RES / 'values/public.xml').exists() else ''
    num_names = {int(i, 16): n for n, i in re.findall(r'type="string" name="(\w+)" id="(0x\w+)"', pub)}
    uses = fmt_uses(sources, num_names)
    changed, hand = [], []
    for name, sites in sorted(uses.items()):
        m = re.search(r'<string name="' + name + r'"(?: [^>]*)?>(.*?)</string>', xml, re.S)
        if not m:
            continue
        pats = [w for k, w in sites if k == 'pattern']
        if pats:
            use = ('pattern', 'number' if 'number' in pats else 'date')
        else:
            lists = [w for k, w in sites if k == 'format']
            n = max(len(w) for w in lists)
            use = ('format', ['d' if all(len(w) > i and w[i] == 'd' for w in lists) else 's' for i in range(n)])
        old = m.group(1)
        base = escape(words(name)).replace("'", "\\'")
        generated = old == base or re.fullmatch(re.escape(base) + r'( %\d\$[sd])+', old)
        new = fmt_text(name, use)
        if old == new or use[0] == 'pattern' and fmt_valid_pattern(old, use[1]):
            continue
        if not generated:
            if use[0] == 'format' and len(re.findall(r'%(?:\d\$)?[sdf]', old)) != len(use[1]) or \
                    use[0] == 'pattern':
                hand.append(f'{name}: "{old}" used as {use}')
            continue
        xml = xml[:m.start(1)] + new + xml[m.end(1):]
        changed.append(f'{name}: {old!r} -> {new!r}')
    if changed:
        path.write_text(xml, encoding='utf-8')
    print(f'format strings: {len(uses)} used as patterns or templates; rewritten: {len(changed)}')
    for c in changed + [f'hand-written, left as is: {h}' for h in hand]:
        print('  ', c)
    return 0


if __name__ == '__main__':
    sys.exit(main())
