#!/usr/bin/env python3
"""Writes the Android resources that src/main/java names into src/main/res.

Re-runnable: it scans every .java/.kt file under src/main/java (listed in the build or not) and
adds only what is missing. Existing files and values entries are never overwritten, so hand edits
survive; run it again after merges (e.g. when new binding classes arrive):

    python3 tools/gen-res.py            # writes src/main/res
    python3 tools/gen-res.py --check    # after a build: compares R.java with the code's needs
    python3 tools/gen-res.py --restack [--skip name,...]   # stacks the views of every layout
    python3 tools/gen-res.py --labels   # words, hints and button containers in every layout (see labels_pass)

Layouts it writes come out stacked (see "stacking" below); --restack rewrites the existing ones the
same way (it changes only layouts whose views would cover each other).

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


# ---------------------------------------------------------------- stacking (--restack)
# A layout's views go one under another, so that none covers another: a vertical LinearLayout inside
# a FrameLayout-like parent (or the parent itself, made vertical, when it is a LinearLayout),
# layout_below chains in a RelativeLayout, top/bottom constraint chains in a ConstraintLayout.
# A list or pager takes the room that is left; a screen whose views outgrow it scrolls; a loading
# view stays on top (centred) and a background behind (filling its parent). Parents whose children
# the hand already placed, and views whose layout params the code casts to their parent's, stay.
LIST_TYPES = ('RecyclerView', 'ListView', 'GridView', 'ViewPager', 'ViewPager2', 'ExpandableListView',
              'WebView')
BASE_FAMILY = {
    'android.widget.LinearLayout': 'linear', 'android.widget.RadioGroup': 'linear',
    'android.widget.TableLayout': 'linear', 'com.google.android.material.appbar.AppBarLayout': 'linear',
    'android.widget.RelativeLayout': 'relative', 'androidx.percentlayout.widget.PercentRelativeLayout': 'relative',
    'androidx.constraintlayout.widget.ConstraintLayout': 'constraint',
    'androidx.constraintlayout.motion.widget.MotionLayout': 'constraint',
    'android.widget.FrameLayout': 'frame', 'androidx.cardview.widget.CardView': 'frame',
    'com.google.android.material.card.MaterialCardView': 'frame',
    'androidx.coordinatorlayout.widget.CoordinatorLayout': 'frame',
    'androidx.percentlayout.widget.PercentFrameLayout': 'frame',
    'android.widget.ScrollView': 'scroll', 'androidx.core.widget.NestedScrollView': 'scroll',
    'android.widget.HorizontalScrollView': 'hscroll',
    'androidx.swiperefreshlayout.widget.SwipeRefreshLayout': 'scroll',
}
for _n in list(BASE_FAMILY):
    if _n.startswith('android.widget.'):
        BASE_FAMILY[_n[len('android.widget.'):]] = BASE_FAMILY[_n]
RULES_RELATIVE = re.compile(r'layout_(below|above|to(Left|Right|Start|End)Of|align\w+|center\w+)$')
OVERLAY_RE = re.compile(r'(^|_)(loading|mask|overlay|shade|dim)(_|$)|loading', re.I)
BACKDROP_RE = re.compile(r'(^|_)(bg|background|backdrop)(_|$)')
A, APP = 'http://schemas.android.com/apk/res/android', 'http://schemas.android.com/apk/res-auto'


class StackContext:
    """What the code tells about layouts: each class's base, the views whose layout params it casts
    to their parent's type, and the parent a <merge> layout is inflated into."""
    def __init__(self, sources):
        self.base, self.measures = {}, set()
        for s in sources:
            for m in re.finditer(r'\bclass\s+(\w+)\b[^{;]*?(?:\bextends\s+([\w.]+)|\)?\s*:\s*([\w.]+)\s*\()',
                                 s.text):
                b = m.group(2) or m.group(3)
                full = s.imports.get(b.split('.')[0], (s.package + '.' + b) if '.' not in b else b)
                if '.' in b and b.split('.')[0] in s.imports:
                    full = s.imports[b.split('.')[0]] + b[b.index('.'):]
                if re.search(r'\bfun\s+onMeasure\b|\bvoid\s+onMeasure\s*\(', s.text):
                    self.measures.add(s.package + '.' + m.group(1))
                if re.search(r'\bfun\s+onLayout\b|\bvoid\s+onLayout\s*\(', s.text):
                    full = None  # it lays its children out itself
                self.base.setdefault(s.package + '.' + m.group(1), full)
                self.base.setdefault(m.group(1), full)
        self.cast = defaultdict(set)  # layout -> ids of its views whose params the code casts or sets
        for s in sources:
            t = s.text
            ids = set()
            # a field that holds a looked-up view names it: cardView = v.findViewById(R.id.word_view_container)
            field = dict(re.findall(r'\b(\w+)\s*=\s*(?:\(\w+\)\s*)?[\w.()]*?findViewById(?:<\w+>)?\(\s*R\.id\.(\w+)\s*\)', t))
            field.update((n, i) for i, n in re.findall(r'@BindView\(\s*R\.id\.(\w+)\s*\)\s*(?:\w+\s+)*?\w+(?:<[^>]*>)?\s+(\w+)\s*;', t))
            lp = r'(?:(?<![\w.])(?:[\w.]*\.)?\w*Layout\.|(?<![\w.]))LayoutParams'
            held = set(re.findall(lp + r'\s+(\w+)\s*=', t)) | set(re.findall(r'va[lr]\s+(\w+)\s*=\s*' + lp, t))
            for m in re.finditer(r'\(' + lp + r'\)\s*([\w.()\[\]]+?)\s*\.getLayoutParams|'
                                 r'([\w.()\[\]!?]+?)\s*[!?]*\.layoutParams\s+as\??\s+' + lp + '|'
                                 r'([\w.()\[\]!?]+?)\s*[!?]*\.(?:setLayoutParams\(|layoutParams\s*=)\s*(?:new\s+' + lp +
                                 r'|(\w+)\s*[);\n])', t):
                expr = m.group(1) or m.group(2) or m.group(3)
                if m.group(3) and m.group(4) and m.group(4) not in held:
                    continue
                rid = re.search(r'R\.id\.(\w+)', expr)
                last = re.split(r'[.()\[\]!?]+', expr.strip('.()!?'))[-1]
                ids.add(snake(rid.group(1) if rid else field.get(last, last)))
            if ids:
                for lay in set(re.findall(r'R\.layout\.(\w+)', t)) | \
                        {snake(b) for b in re.findall(r'\b(\w+)Binding\b', t)}:
                    self.cast[lay] |= ids
        self.shown = set()  # views the code shows itself (a loading view it shows when it loads)
        for s in sources:
            for m in re.finditer(r'(?:R\.id\.)?(\w+)\)?\s*[!?]*\.(?:setVisibility\(\s*(?:View\.)?(?:VISIBLE|0)\s*\)|'
                                 r'visibility\s*=\s*(?:View\.)?VISIBLE|isVisible\s*=\s*true|show\(\s*\))', s.text):
                self.shown.add(snake(m.group(1)))
        self.merge_parent = {}
        for s in sources:
            for m in re.finditer(r'inflate\([^;]*?R\.layout\.(\w+)\s*,\s*this\b', s.text):
                self.merge_parent.setdefault(m.group(1), s.package + '.' + s.cls)

    def greedy(self, tag):
        """A plain View, or the app's own view drawn on a plain View that does not measure itself:
        as tall as all the room it is offered, so in a stack it would push the views after it out."""
        for _ in range(20):
            if tag in ('View', 'android.view.View'):
                return True
            if not tag or tag.startswith(('android', 'com.google')) or tag in self.measures:
                return False
            tag = self.base.get(tag)
        return False

    def family(self, tag, el=None):
        if tag == 'view' and el is not None:
            tag = el.getAttribute('class')
        for _ in range(20):
            if not tag or tag in BASE_FAMILY:
                return BASE_FAMILY.get(tag)
            tag = self.base.get(tag) or (None if tag.startswith(('android', 'com.google')) else
                                         self.base.get(tag.split('.')[-1]))
        return None


def _kids(el):
    return [k for k in el.childNodes if k.nodeType == k.ELEMENT_NODE and k.tagName not in ('requestFocus', 'tag')]


def _a(el, nm, ns='android'):
    return el.getAttribute(ns + ':' + nm)


def _vid(el):
    m = re.match(r'@\+?id/(\w+)$', _a(el, 'id'))
    return m.group(1) if m else None


def _is_list(el):
    t = el.getAttribute('class') if el.tagName == 'view' else el.tagName
    return t.split('.')[-1].endswith(LIST_TYPES)  # its subclasses too (RtlAwareViewPager)


def _is_overlay(el):
    t = el.tagName.split('.')[-1]
    vid = _vid(el) or ''
    return bool(OVERLAY_RE.search(vid) or 'Loading' in t or
                (t.endswith('ProgressBar') and 'orizontal' not in el.getAttribute('style') + t
                 and 'progress' in vid.lower() and 'bar' not in vid.lower().replace('progressbar', 'x')
                 and el.tagName != 'include') or t == 'HCProgressBar')


def _is_backdrop(el):
    return el.tagName in ('View', 'ImageView') and bool(BACKDROP_RE.search(_vid(el) or ''))


def _leaves(el):
    k = _kids(el)
    if not k:
        return 3 if el.tagName == 'include' else 1
    return sum(_leaves(c) for c in k)


def _outgrow(stacked):
    """Views that would not fit on a screen (more than a dozen) and hold no list or pager, which
    needs the room a scroll can't give."""
    return sum(_leaves(k) for k in stacked) > 12 and not any(
        _is_list(d) for k in stacked for d in [k] + list(k.getElementsByTagName('*')))


def _set(el, nm, val, ns='android'):
    el.setAttribute(ns + ':' + nm, val)


def _new(doc, tag, attrs):
    e = doc.createElement(tag)
    for k, v in attrs:
        e.setAttribute(k, v)
    return e


class Stacker:
    def __init__(self, ctx, name):
        self.ctx, self.name, self.changed, self.overlays, self.need_app = ctx, name, False, [], False
        self.screen = bool(re.search(r'(^|_)(activity|fragment)(_|$)', name))  # may scroll

    def run(self, doc):
        root = doc.documentElement
        fam = self.ctx.family(root.tagName, root)
        # a screen fills the window; another layout may sit in a row or card as tall as its content
        bounded = _a(root, 'layout_height') in ('match_parent', 'fill_parent', '') and \
            bool(re.search(r'(^|_)(activity|fragment|dialog|popup|page)(_|$)', self.name))
        if root.tagName == 'merge':
            parent = root.getAttribute('tools:parentTag') or self.ctx.merge_parent.get(self.name)
            fam = self.ctx.family(parent) if parent else None
        # a data binding class may name a view otherwise than its id: then any view may be the cast one
        ids = {snake(m) for m in re.findall(r'@\+id/(\w+)', doc.toxml())}
        self.cast_unknown = bool(root.getAttribute('android:tag').startswith('layout/') and
                                 self.ctx.cast.get(self.name, set()) - ids)
        self.visit(doc, root, fam, bounded, True)
        if self.need_app and not root.getAttribute('xmlns:app'):
            root.setAttribute('xmlns:app', APP)
        return self.changed

    def visit(self, doc, el, fam, bounded, is_root, in_scroll=False):
        for k in _kids(el):
            kf = self.ctx.family(k.tagName, k)
            kh = _a(k, 'layout_height')
            kb = bounded and not in_scroll and kh in ('match_parent', 'fill_parent', '0dp')
            self.visit(doc, k, kf, kb, False, in_scroll or fam in ('scroll', 'hscroll'))
        kids = _kids(el)
        if fam is None or len(kids) < 2 and fam not in ('linear',):
            return
        getattr(self, 'stack_' + ('frame' if fam in ('scroll', 'hscroll') else fam))(
            doc, el, kids, bounded and not in_scroll, is_root, fam)

    def fix_greedy(self, k):
        # CustomProgressBar draws bitmaps of its own size, and with nothing inside it wraps to 0
        if k.tagName.endswith('CustomProgressBar') and not _kids(k) and 'wrap_content' in (
                _a(k, 'layout_height'), _a(k, 'layout_width')):
            _set(k, 'layout_height', '12dp' if _a(k, 'layout_height') == 'wrap_content' else _a(k, 'layout_height'))
            _set(k, 'layout_width', 'match_parent')
            self.changed = True
            return True
        if _a(k, 'layout_height') in ('wrap_content', '') and not _kids(k) and self.ctx.greedy(k.tagName):
            fixed = '8dp' if k.tagName == 'View' and not re.search(r'btn|button|container', _vid(k) or '') else '48dp'
            _set(k, 'layout_height', fixed)
            self.changed = True
            return True
        return False

    # lists take the room left; a match_parent height in a stack would push the views after it out
    def weigh(self, kids, bounded):
        for k in kids:
            self.weigh_one(k, bounded)
            self.fix_greedy(k)

    def weigh_one(self, k, bounded):
        h = _a(k, 'layout_height')
        if bounded and (_is_list(k) or h in ('match_parent', 'fill_parent')) and h != '0dp' \
                and not re.match(r'\d', h or 'x'):
            _set(k, 'layout_height', '0dp')
            _set(k, 'layout_weight', '1')
            self.changed = True
        elif not bounded and h in ('match_parent', 'fill_parent'):
            _set(k, 'layout_height', 'wrap_content')
            self.changed = True

    def stack_linear(self, doc, el, kids, bounded, is_root, fam):
        o = _a(el, 'orientation')
        if o == 'horizontal' or el.tagName == 'merge':  # a merge's parent has its own orientation
            return
        if not o:
            if len(kids) < 2:
                return
            types = [k.tagName.split('.')[-1] for k in kids]
            if len(kids) <= 3 and any('Image' in t for t in types) and any('Text' in t for t in types) \
                    and all(_a(k, 'layout_width') == 'wrap_content' for k in kids):
                return  # an icon and its word, side by side
            _set(el, 'orientation', 'vertical')
            self.changed = True
        self.weigh(kids, bounded)

    def split(self, el, kids, fam, wrap=True):
        """(kept, stacked): views placed already, overlays, backdrops and cast views stay; so does
        an include that data binding looks for among its bound parent's own children."""
        kept, stacked, backs = [], [], []
        bound = _a(el, 'tag').startswith(('layout/', 'binding_'))
        for k in kids:
            if bound and k.tagName == 'include' and not _vid(k) and fam in ('frame', 'relative', 'constraint'):
                kept.append(k)
                self.overlays.append('include ' + k.getAttribute('layout') + ' (bound by place, at the bottom)')
                self.bottom(k, fam)
                continue
            names = [n for n in k.attributes.keys()]
            fill = _a(k, 'layout_width') == _a(k, 'layout_height') == 'match_parent'  # a fill, on purpose
            placed = (fam == 'frame' and ('android:layout_gravity' in names or fill)) or \
                     (fam == 'relative' and any(RULES_RELATIVE.search(n.split(':')[-1]) for n in names)) or \
                     (fam == 'constraint' and any(n.startswith('app:layout_constraint') for n in names)) or \
                     (fam == 'constraint' and k.tagName.startswith('androidx.constraintlayout.widget.')
                      and k.tagName.split('.')[-1] in ('Guideline', 'Barrier', 'Group', 'Placeholder', 'Flow'))
            if fam in ('scroll', 'hscroll'):
                placed = False
            if placed:
                kept.append(k)
            elif fam == 'frame' and _is_backdrop(k):
                kept.append(k)
                if _a(k, 'layout_width') != 'match_parent' or _a(k, 'layout_height') != 'match_parent':
                    _set(k, 'layout_width', 'match_parent')
                    _set(k, 'layout_height', 'match_parent')
                    self.changed = True
                backs.append(k)
            elif fam not in ('scroll', 'hscroll') and _is_overlay(k):
                kept.append(k)
                self.centre(k, fam)
                if snake(_vid(k) or '-') in self.ctx.shown and not _a(k, 'visibility'):
                    _set(k, 'visibility', 'gone')  # the code shows it when it loads
                else:
                    self.overlays.append(_vid(k) or k.tagName)
            elif wrap and self.cast(k):
                kept.append(k)
                self.overlays.append((_vid(k) or '') + ' (layout params cast)')
            else:
                stacked.append(k)
        for i, k in enumerate(backs):  # backgrounds first, in their order
            if _kids(el)[i] is not k:
                el.removeChild(k)
                el.insertBefore(k, _kids(el)[i])
                self.changed = True
        return kept, stacked

    def cast(self, k):
        """Whether the code casts the view's layout params to its parent's type."""
        return self.cast_unknown or snake(_vid(k) or '-') in self.ctx.cast.get(self.name, ())

    def bottom(self, k, fam):
        if fam == 'frame':
            k.setAttribute('android:layout_gravity', 'bottom')
        elif fam == 'relative':
            k.setAttribute('android:layout_alignParentBottom', 'true')
        else:
            k.setAttribute('app:layout_constraintBottom_toBottomOf', 'parent')
            self.need_app = True
        self.changed = True

    def centre(self, k, fam):
        if fam == 'frame':
            k.setAttribute('android:layout_gravity', 'center')
        elif fam == 'relative':
            k.setAttribute('android:layout_centerInParent', 'true')
        elif fam == 'constraint':
            for side in ('Top_toTopOf', 'Bottom_toBottomOf', 'Start_toStartOf', 'End_toEndOf'):
                k.setAttribute('app:layout_constraint' + side, 'parent')
            self.need_app = True
        self.changed = True

    def wrap(self, doc, el, stacked, bounded, is_root, fam):
        """Moves the stacked views into a vertical LinearLayout (in a ScrollView when they outgrow
        a screen), at the place of the first."""
        if not stacked:
            return
        horizontal = fam == 'hscroll'
        scroll = is_root and fam not in ('scroll', 'hscroll') and bounded and _outgrow(stacked) and self.screen
        inner_bounded = bounded and not scroll and fam not in ('scroll', 'hscroll')
        lin = _new(doc, 'LinearLayout', [
            ('android:layout_width', 'wrap_content' if horizontal else 'match_parent'),
            ('android:layout_height', 'match_parent' if inner_bounded else 'wrap_content'),
            ('android:orientation', 'horizontal' if horizontal else 'vertical')])
        outer = lin
        if scroll:
            outer = _new(doc, 'ScrollView', [('android:layout_width', 'match_parent'),
                                              ('android:layout_height', 'match_parent')])
            outer.appendChild(lin)
        el.insertBefore(outer, stacked[0])
        for k in stacked:
            el.removeChild(k)
            lin.appendChild(k)
        if not horizontal:
            self.weigh(stacked, inner_bounded)
        self.changed = True

    def stack_frame(self, doc, el, kids, bounded, is_root, fam):
        kept, stacked = self.split(el, kids, fam)
        if len(stacked) >= 2 or fam in ('scroll', 'hscroll') and len(kids) >= 2:
            self.wrap(doc, el, stacked, bounded, is_root, fam)
            for k in kept:  # what stays on top is drawn after the stack
                if _is_overlay(k) and not _is_backdrop(k) and _kids(el).index(k) < len(_kids(el)) - 1:
                    el.removeChild(k)
                    el.appendChild(k)

    def chain(self, doc, el, kids, bounded, is_root, fam):
        kept, stacked = self.split(el, kids, fam, wrap=False)
        if len(stacked) < 2:
            return
        ids = all(_vid(k) for k in stacked)
        if not ids or is_root and bounded and _outgrow(stacked) and self.screen:
            if not any(map(self.cast, stacked)):
                return self.wrap(doc, el, stacked, bounded, is_root, 'frame')
            if not ids:
                return  # its views' params are the parent's own: they stay where they are
        fill = [i for i, k in enumerate(stacked) if _is_list(k) or _a(k, 'layout_height') in ('match_parent', 'fill_parent')]
        mid = fill[0] if bounded and fill else len(stacked)
        rel = fam == 'relative'
        if not rel:
            self.need_app = True
        for k in stacked:
            self.fix_greedy(k)
            # an inflated stub gives its place to its layout's root under that root's id: the views
            # anchored on the stub would lose their anchor, unless the root takes the stub's id
            if k.tagName == 'ViewStub' and not _a(k, 'inflatedId'):
                _set(k, 'inflatedId', '@id/' + _vid(k))
        for i, k in enumerate(stacked):
            if i < mid or i == mid:
                if i:
                    k.setAttribute('android:layout_below' if rel else 'app:layout_constraintTop_toBottomOf',
                                   '@id/' + _vid(stacked[i - 1]))
                elif not rel:
                    k.setAttribute('app:layout_constraintTop_toTopOf', 'parent')
            if i >= mid:
                if i + 1 < len(stacked):
                    k.setAttribute('android:layout_above' if rel else 'app:layout_constraintBottom_toTopOf',
                                   '@id/' + _vid(stacked[i + 1]))
                else:
                    k.setAttribute('android:layout_alignParentBottom' if rel else 'app:layout_constraintBottom_toBottomOf',
                                   'true' if rel else 'parent')
            if i == mid:
                k.setAttribute('android:layout_height', 'match_parent' if rel else '0dp')
            if not rel:
                k.setAttribute('app:layout_constraintStart_toStartOf', 'parent')
            if i != mid and _a(k, 'layout_height') in ('match_parent', 'fill_parent'):
                k.setAttribute('android:layout_height', 'wrap_content')
        self.changed = True

    stack_relative = chain
    stack_constraint = chain


def _esc(v):
    return escape(v, {'"': '&quot;', '\n': '&#10;', '\t': '&#9;'})


def _write_el(el, indent):
    if el.nodeType == el.COMMENT_NODE:
        return ' ' * indent + '<!--' + el.data + '-->\n'
    attrs = [f'{k}="{_esc(v)}"' for k, v in el.attributes.items()]
    a = ('\n' + ' ' * (indent + 4)).join(attrs)
    head = f'{" " * indent}<{el.tagName}' + (' ' + a if a else '')
    kids = [k for k in el.childNodes if k.nodeType in (k.ELEMENT_NODE, k.COMMENT_NODE)]
    if not kids:
        return head + ' />\n'
    return head + '>\n' + ''.join(_write_el(k, indent + 4) for k in kids) + f'{" " * indent}</{el.tagName}>\n'


def restack_text(text, name, ctx):
    """The layout with its views stacked, or None when it needs no change."""
    from xml.dom import minidom
    try:
        doc = minidom.parseString(text.encode('utf-8'))
    except Exception as e:  # noqa: BLE001 - a layout this reader cannot parse is left as it is
        print(f'restack: {name}: not read ({e})')
        return None
    st = Stacker(ctx, name)
    if not st.run(doc):
        return None
    if st.overlays:
        print(f'restack: {name}: on top: {", ".join(st.overlays)}')
    head = text.split('\n', 1)[0] + '\n' if text.startswith('<?xml') else ''
    return head + _write_el(doc.documentElement, 0)


def restack_all(sources, skip):
    ctx = StackContext(sources)
    n = 0
    for p in sorted((RES / 'layout').glob('*.xml')):
        if p.stem in skip:
            continue
        out = restack_text(p.read_text(encoding='utf-8'), p.stem, ctx)
        if out is not None:
            p.write_text(out, encoding='utf-8')
            n += 1
    print(f'restack: {n} layouts rewritten')
    return 0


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
    if '--restack' in sys.argv:
        skip = sys.argv[sys.argv.index('--skip') + 1].split(',') if '--skip' in sys.argv else []
        return restack_all(sources, set(skip))
    if '--labels' in sys.argv:
        labels_pass(sources=sources)
        return 0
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
    writer.stack = StackContext(sources)
    writer.widget_info = widget_info
    writer.layouts(layouts)
    if writer.new_layouts:
        labels_pass(only=set(writer.new_layouts), sources=sources)
    writer.values(needed, final, named, sources)
    writer.public(final, needed)
    writer.report(final, layouts, bindings)
    fix_formats(sources)


# ---------------------------------------------------------------- output helpers
HUES = [('red', 0), ('orange', 30), ('brown', 25), ('gold', 45), ('yellow', 50), ('green', 120), ('teal', 170),
        ('cyan', 185), ('blue', 215), ('indigo', 240), ('purple', 275), ('violet', 275), ('pink', 330)]


def luminance(r, g, b):
    f = lambda c: c / 12.92 if c <= 0.03928 else ((c + 0.055) / 1.055) ** 2.4
    return 0.2126 * f(r) + 0.7152 * f(g) + 0.0722 * f(b)


def colour_for(name, kind='any'):
    """A placeholder colour that keeps text readable: text colours dark (on the light window),
    backgrounds light (under dark text), other colours dark enough for white text on them."""
    h = int(hashlib.md5(name.encode()).hexdigest()[:8], 16)
    n = name.lower()
    hue = next((d for w, d in HUES if w in n), h % 360) / 360.0
    sat = 0.05 if re.search(r'gr[ae]y|silver', n) else 0.55
    if 'white' in n:
        return '#FFFAFAFA'
    if 'black' in n:
        return '#FF1A1A1A'
    if re.search(r'disable|inactive|unable', n):
        return '#FF9E9E9E'  # a disabled control's grey, told apart from the enabled colours
    if kind == 'text' or re.search(r'text|txt|font|title|dark|content', n):
        top = 0.06
    elif kind == 'light' or re.search(r'bg|background|light|card|surface|window', n):
        r, g, b = colorsys.hls_to_rgb(hue, 0.93, 0.4)
        return '#FF%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))
    else:
        top = 0.17  # white text reads on it (contrast 4.5 or more), and it reads on white
    l = 0.5
    while True:
        r, g, b = colorsys.hls_to_rgb(hue, l, sat)
        if luminance(r, g, b) <= top:
            return '#FF%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))
        l -= 0.02


def selector_colours(nm):
    """Default, pressed/selected and disabled colours of a placeholder state drawable: one hue, light
    (dark text reads on it) and darker when pressed, grey when disabled; the other way round for dark."""
    base = colour_for(nm, 'text' if 'dark' in nm else 'light')
    r, g, b = (int(base[i:i + 2], 16) / 255 for i in (3, 5, 7))
    hue, l, sat = colorsys.rgb_to_hls(r, g, b)
    hx = lambda l_, s_: '#FF%02X%02X%02X' % tuple(int(c * 255) for c in colorsys.hls_to_rgb(hue, l_, s_))
    if 'dark' in nm:
        return base, hx(min(l + 0.2, 0.45), sat), hx(0.4, 0.0)
    return base, hx(0.72, 0.5), hx(0.85, 0.0)


def old_colour(name):
    """The placeholder colour gen-res wrote before colour_for kept text readable (to find and redo them)."""
    h = int(hashlib.md5(name.encode()).hexdigest()[:8], 16)
    n = name.lower()
    l, sat = (0.25, 0.5) if re.search(r'text|txt|font|title|black|dark|content', n) else (
        (0.92, 0.4) if re.search(r'bg|background|light|white|card|surface|window', n) else (0.5, 0.6))
    l, sat = (0.97, 0.1) if 'white' in n else ((0.1, 0.1) if 'black' in n else (l, sat))
    r, g, b = colorsys.hls_to_rgb((h % 360) / 360.0, l, sat)
    return '#FF%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def state_drawable(nm):
    c1, c2, c3 = selector_colours(nm)
    return (f'<?xml version="1.0" encoding="utf-8"?>\n<selector {ANDROID_NS}>\n'
            f'    <item android:state_enabled="false"><color android:color="{c3}" /></item>\n'
            f'    <item android:state_pressed="true"><color android:color="{c2}" /></item>\n'
            f'    <item android:state_selected="true"><color android:color="{c2}" /></item>\n'
            f'    <item android:state_checked="true"><color android:color="{c2}" /></item>\n'
            f'    <item><color android:color="{c1}" /></item>\n</selector>\n')


FOREGROUND_RE = re.compile(r'(?:\bforeground\s*=\s*|setForeground\(\s*)[\w.]*?(?:getDrawable\(\s*(?:\w+\s*,\s*)?)?'
                           r'R\.drawable\.(\w+)|android:foreground="@drawable/(\w+)"')


def foreground_xml():
    """A drawable drawn over a control (its foreground): clear, and shaded while pressed, so the
    control's word shows and a press is seen."""
    return (f'<?xml version="1.0" encoding="utf-8"?>\n<selector {ANDROID_NS}>\n'
            f'    <item android:state_pressed="true"><color android:color="#33000000" /></item>\n'
            f'    <item><color android:color="#00000000" /></item>\n</selector>\n')


def recolour(sources=()):
    """Placeholder colours and state drawables that gen-res wrote before are written again readable."""
    for p, tag in ((RES / 'values/colors.xml', 'color'), (RES / 'values/styles.xml', 'item')):
        if not p.exists():
            continue
        t = p.read_text(encoding='utf-8')
        t2 = re.sub(r'<%s name="([\w:]+)">(#[0-9A-F]{8})</%s>' % (tag, tag),
                    lambda m: f'<{tag} name="{m.group(1)}">{colour_for(m.group(1))}</{tag}>'
                    if m.group(2) == old_colour(m.group(1)) else m.group(0), t)
        if t2 != t:
            p.write_text(t2, encoding='utf-8')
    tpl = re.compile(r'<selector [^>]*>\s*<item android:state_enabled="false"><color android:color="#\w+" /></item>\s*'
                     r'(?:<item android:state_\w+="true"><color android:color="#\w+" /></item>\s*){3}'
                     r'<item><color android:color="#\w+" /></item>\s*</selector>\s*$')
    for f in sorted(RES.glob('drawable*/*.xml')):
        t = f.read_text(encoding='utf-8')
        if tpl.search(t) and t != state_drawable(f.stem):
            f.write_text(state_drawable(f.stem), encoding='utf-8')
    fg = {a or b for src in sources for a, b in FOREGROUND_RE.findall(src.text)}
    for f in (RES / 'layout').glob('*.xml'):
        fg |= {a or b for a, b in FOREGROUND_RE.findall(f.read_text(encoding='utf-8'))}
    for nm in sorted(fg):  # a solid placeholder drawn over a control hid its word
        png = RES / f'drawable/{nm}.png'
        c = old_colour(nm)
        if png.exists() and png.read_bytes() in (png_bytes((int(c[3:5], 16), int(c[5:7], 16), int(c[7:9], 16))),):
            png.unlink()
            (RES / f'drawable/{nm}.xml').write_text(foreground_xml(), encoding='utf-8')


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
        self.new_layouts = []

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
            self.write_file(f'layout/{name}.xml', restack_text(xml, name, self.stack) or xml)
            self.new_layouts.append(name)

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
                c1, c2 = colour_for(nm, 'text'), colour_for(nm + 'on')  # two dark hues on the light window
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
                    self.write_file(f'{folder}/{nm}.xml', state_drawable(nm))
                    continue
                if typ == 'drawable' and re.search(r'(?:\bforeground\s*=\s*|setForeground\(\s*)[\w.]*?(?:getDrawable\('
                                                   r'\s*(?:\w+\s*,\s*)?)?R\.drawable\.' + nm + r'\b', text_all):
                    self.write_file(f'{folder}/{nm}.xml', foreground_xml())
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
# ---------------------------------------------------------------- labels (--labels)
# A pass over src/main/res/layout that works on any layout, flat or stacked, and can be run again:
# every button and field gets a word that tells what it does (a hint for a field), under the
# attribute its view reads (HCButton's app:hc_text, ...); a container that the code makes a button
# holds its icon or word and has room; a second view for a field that the binding reads under
# another id goes. The word comes from the code: the handler the click calls (openSettings ->
# "Settings"), else the field the code keeps the view in (signUp -> "Sign up"), else the id.
ANDROID = 'http://schemas.android.com/apk/res/android'
APP = 'http://schemas.android.com/apk/res-auto'
NS_PREFIX = {ANDROID: 'android', APP: 'app', 'http://schemas.android.com/tools': 'tools'}
A = lambda n: '{%s}%s' % (ANDROID, n)
FW_TEXT = {'TextView', 'AppCompatTextView', 'MaterialTextView', 'Button', 'AppCompatButton', 'MaterialButton',
           'CheckBox', 'AppCompatCheckBox', 'RadioButton', 'AppCompatRadioButton', 'Switch', 'SwitchCompat',
           'SwitchMaterial', 'ToggleButton', 'CheckedTextView', 'AppCompatCheckedTextView'}
FW_EDIT = {'EditText', 'AppCompatEditText', 'TextInputEditText', 'AutoCompleteTextView',
           'AppCompatAutoCompleteTextView', 'MultiAutoCompleteTextView', 'SearchView'}
FW_GROUP = {'FrameLayout', 'LinearLayout', 'RelativeLayout', 'ConstraintLayout', 'CardView', 'MaterialCardView',
            'LinearLayoutCompat', 'FlexboxLayout', 'GridLayout', 'TableLayout', 'TableRow', 'ViewGroup'}
CLICK_CALLS = r'setOnClickListener|setOnSingleClickCallback2?|setOnCustomButtonClickListener|setLoginAction'
GENERIC_HANDLERS = re.compile(r'^(?:on)?(?:View|Btn|Button|Item)?Click(?:ed|s)?\w{0,2}$|^click\w{0,4}$|^onViews?Clicked?$',
                              re.I)
HANDLER_VERB = re.compile(r'^(open|show|goTo|go|start|navigate(?:To)?|launch|on|do|handle|attempt|perform|'
                          r'request|jump(?:To)?|enter|to|toggle|play|submit|send|save|share|sign|login|logIn|'
                          r'logout|buy|purchase|select|choose|edit|delete|add|remove|retry|restart|skip|next|'
                          r'confirm|cancel|exit|join|download|upload|record|report|search|expand|collapse|'
                          r'refresh|reset|like|follow|copy|clear|pick|take|check|switch|change|close|finish|'
                          r'dismiss|back|onBackPressed|stop|pause|resume|continue|redeem|claim|invite|rate|'
                          r'feedback|unlock|upgrade|subscribe|restore|speak|listen|practice|review|learn)([A-Z_]|$)')
SILENT_VERBS = ('open', 'show', 'goTo', 'go', 'start', 'navigate', 'navigateTo', 'launch', 'on', 'do', 'handle',
                'attempt', 'perform', 'request', 'jump', 'jumpTo', 'enter', 'to')
HANDLER_WORDS = {'finish': 'Back', 'onBackPressed': 'Back', 'back': 'Back', 'dismiss': 'Close', 'close': 'Close'}
DROP_TOKENS = {'btn', 'button', 'bt', 'iv', 'img', 'tv', 'txt', 'll', 'rl', 'fl', 'cl', 'lay', 'layout',
               'container', 'wrapper', 'holder', 'view', 'click', 'clicked', 'from', 'activity', 'page',
               'screen', 'dialog', 'fragment', 'task', 'action', 'listener', 'et', 'edit', 'input', 'm',
               'area', 'panel', 'box', 'bar', 'item', 'widget', 'ib', 'ibtn', 'cv', 'card', 'cb', 'clickcb'}
EXPAND = {'pwd': 'password', 'psw': 'password', 'pw': 'password', 'passwd': 'password', 'login': 'log in',
          'signup': 'sign up', 'signin': 'sign in', 'setting': 'settings', 'msg': 'messages', 'del': 'delete',
          'fb': 'Facebook', 'ok': 'OK', 'num': 'number', 'pic': 'picture', 'desc': 'description',
          'info': 'info', 'prev': 'previous', 'pre': 'previous', 'nxt': 'next', 'qa': 'questions', 'vip': 'premium',
          'bell': 'messages', 'mail': 'e-mail', 'email': 'e-mail', 'nickname': 'name', 'username': 'name',
          'tel': 'phone', 'cnt': 'count', 'fav': 'favourites', 'collect': 'favourites', 'vol': 'volume'}


def label_words(name, handler=False):
    """A short word for a view from a code name: field, handler or id (signUp -> 'Sign up')."""
    if handler:
        for k, v in HANDLER_WORDS.items():
            if name == k:
                return v
        m = HANDLER_VERB.match(name)
        if m and m.group(1) in SILENT_VERBS and len(name) > len(m.group(1)):
            name = name[len(m.group(1)):]
    name = re.sub(r'^m(?=[A-Z])', '', name)
    toks = re.sub(r'(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])|(?<=[A-Za-z])(?=\d)', ' ',
                  name).replace('_', ' ').lower().split()
    keep = [t for t in toks if t not in DROP_TOKENS] or [t for t in toks if t not in ('m', 'click', 'clicked')]
    if len(keep) >= 2 and keep[-1].isdigit():
        n = keep.pop()
        if n != '1' and EXPAND.get(keep[-1], keep[-1]) == 'password':
            keep.insert(0, 'repeat')
        elif n != '1':
            keep.append(n)
    ws = [EXPAND.get(t, t) for t in keep]
    if len(ws) >= 2 and ws[0] in ('sign', 'log') and ws[1] in ('up', 'in', 'out'):
        pass
    out = re.sub(r'\s+', ' ', ' '.join(ws)).strip()
    return out[:1].upper() + out[1:] if out else ''


def compiled_files():
    """src/main/java files named by compile-list.txt (the build's sources)."""
    def rx(p):
        out, i = '', 0
        while i < len(p):
            if p[i:i + 3] == '**/':
                out, i = out + '(?:.*/)?', i + 3
            elif p[i:i + 2] == '**':
                out, i = out + '.*', i + 2
            elif p[i] == '*':
                out, i = out + '[^/]*', i + 1
            else:
                out, i = out + re.escape(p[i]), i + 1
        return re.compile('^' + out + '$')
    inc, exc = [], []
    lst = ROOT / 'compile-list.txt'
    if not lst.exists():
        return None
    for line in lst.read_text().splitlines():
        line = line.strip()
        if line and not line.startswith('#'):
            (exc if line.startswith('!') else inc).append(rx(line.lstrip('!').strip()))
    plain = {p.pattern[1:-1].replace('\\', '') for p in inc if '*' not in p.pattern and '[' not in p.pattern}
    inc = [r for r in inc if r.pattern[1:-1].replace('\\', '') not in plain]
    return lambda rel: (rel in plain or any(r.match(rel) for r in inc)) and not any(r.match(rel) for r in exc)


class CodeFacts:
    """What the built code does with each layout's views: who reads them, clicks them, under which name."""

    def __init__(self, sources):
        built = compiled_files()
        self.sources = [s for s in sources if built is None or built(s.rel)]
        pub = (RES / 'values/public.xml').read_text() if (RES / 'values/public.xml').exists() else ''
        self.num = {int(i, 16): (t, n) for t, n, i in
                    re.findall(r'<public type="(\w+)" name="(\w+)" id="(0x[0-9a-f]+)"', pub)}
        self.supers = {}
        self.inflates = set()
        stubs = [Src(p.relative_to(ROOT).as_posix(), p.read_text(encoding='utf-8', errors='replace'))
                 for p in sorted((ROOT / 'stubs/java').rglob('*.java'))]
        for s in sources + stubs:
            for m in re.finditer(r'\bclass\s+(\w+)\b', s.text):
                rest = s.text[m.end():m.end() + 1500]
                jm = re.match(r'\s*(?:<[^{]*?>)?\s*extends\s+([\w.]+)', rest)
                km = None
                if not jm:
                    i = 0
                    km_ = re.match(r'\s*(?:<[^{(]*?>)?\s*(?:@\w+\s*)*(?:(?:private|internal|public)\s+)?'
                                   r'(?:constructor\s*)?', rest)
                    i = km_.end()
                    if i < len(rest) and rest[i] == '(':
                        depth = 0
                        for j in range(i, len(rest)):
                            depth += rest[j] == '('
                            depth -= rest[j] == ')'
                            if depth == 0:
                                i = j + 1
                                break
                    km = re.match(r'\s*:\s*([\w.]+)', rest[i:])
                sup = (jm or km).group(1).split('.')[-1] if (jm or km) else None
                if sup:
                    self.supers.setdefault(m.group(1), sup)
            if re.search(r'\binflate\s*[(<]|\baddView\s*\(|setContentView\(', s.text):
                self.inflates.add(s.cls)
        self.label_attr = self.label_attrs(sources)
        bindings = parse_bindings(sources)
        impl_tag = {}  # Impl class -> the layout whose tag the app's mapper makes it for
        for s in sources:
            if re.match(r'com/teltatro/DataBinderMapperImpl(\.\d+)?\.java$', s.rel):
                for m in re.finditer(r'"layout/(\w+)_0"\.equals\(\s*tag\s*\)\s*\)\s*\{\s*return\s+new\s+'
                                     r'(?:[a-z]\w*\.)*(\w+)\s*\(', s.text):
                    impl_tag.setdefault(m.group(2), m.group(1))
        self.fields = defaultdict(dict)   # layout -> id -> field name the code keeps it in
        self.bclasses = defaultdict(set)  # layout -> binding class names
        self.bound = defaultdict(set)     # layout -> ids its bindings read
        for b in bindings.values():
            if b.kind == 'impl' and b.name in impl_tag:
                lay = impl_tag[b.name]
                self.bclasses[lay] |= {b.name, b.base}
                base = bindings.get(b.base)
                params = base.params if base else []
                p2f = {pv: f for f, pv in re.findall(r'this\.(\w+)\s*=\s*(\w+)\s*;', base.src.text)} if base else {}
                for i, slot in enumerate(getattr(b, 'super_args', [])):
                    idn = self.idname(b.slot_ids.get(slot))
                    if slot is not None and idn and i < len(params):
                        self.fields[lay][idn] = p2f.get(params[i][1], params[i][1])
                for slot, ref in b.slot_ids.items():
                    if self.idname(ref):
                        self.bound[lay].add(self.idname(ref))
            elif b.kind == 'vb' and b.layout:
                lay = self.idname(b.layout)
                self.bclasses[lay].add(b.name)
                for c in b.children:
                    idn = self.idname(c['id'])
                    if idn:
                        self.bound[lay].add(idn)
                        if c['name']:
                            self.fields[lay].setdefault(idn, c['name'])
        self.users = defaultdict(set)  # layout -> built sources that name it or its bindings
        words_of = {}
        for s in self.sources:
            words_of[s.rel] = set(re.findall(r'\w+', s.text))
        lay_by_cls = defaultdict(set)
        for lay, cs in self.bclasses.items():
            for c in cs:
                lay_by_cls[c].add(lay)
        owner_of = {}
        for s in self.sources:
            if not s.cls.endswith('_ViewBinding'):
                owner_of[s.cls] = s
        lay_names = set(lay_by_cls)
        for s in self.sources:
            ws = words_of[s.rel]
            lays = set(re.findall(r'R\.layout\.(\w+)', s.text))
            lays |= {self.num[int(n)][1] for n in re.findall(r'(?<![\w.])(21[34]\d{7})(?![\w.])', s.text)
                     if self.num.get(int(n), ('',))[0] == 'layout'}
            for c in ws & lay_names:
                lays |= lay_by_cls[c]
            if s.cls.endswith('_ViewBinding') and s.cls[:-12] in owner_of:
                o = owner_of[s.cls[:-12]]
                lays |= set(re.findall(r'R\.layout\.(\w+)', o.text))
            for lay in lays:
                self.users[lay].add(s)
        self.click_cache = {}

    def idname(self, ref):
        if not ref:
            return None
        if ref[0] == 'num':
            t = self.num.get(ref[1])
            return t[1] if t else None
        return ref[2]

    def label_attrs(self, sources):
        """Custom view class -> the attribute it reads its label from (HCButton -> app:hc_text)."""
        styl = defaultdict(list)
        for f in sorted((RES / 'values').glob('*.xml')):
            for m in re.finditer(r'<declare-styleable\s+name="(\w+)"\s*>(.*?)</declare-styleable>',
                                 f.read_text(encoding='utf-8'), re.S):
                styl[m.group(1)] += re.findall(r'<attr\s+name="([\w:]+)"', m.group(2))
        alias = {}
        for s in sources:
            if s.cls == 'AppResources':
                alias = dict(re.findall(r'int(?:\[\])?\s+(\w+)\s*=\s*R\.styleable\.(\w+)\s*;', s.text))
        out = {}
        for s in sources:
            t = s.text
            om = re.search(r'obtainStyledAttributes\([^;]*?(?:R\.styleable|StyleableAttrs)\.(\w+)', t)
            if not om:
                continue
            g = alias.get(om.group(1), om.group(1))
            for m in re.finditer(r'(?:(\w+)\s*=\s*)?\w+\.get(?:String|Text)\(\s*(?:[\w.]*(?:R\.styleable|StyleableAttrs)'
                                 r'\.(\w+)|(\d+))\s*\)', t[om.start():]):
                var = (m.group(1) or '').lower()
                if not re.search(r'text|content|label|title|str|name', var):
                    continue
                if m.group(2):
                    k = alias.get(m.group(2), m.group(2))
                    gg = next((x for x in sorted(styl, key=len, reverse=True) if k.startswith(x + '_')), None)
                    attr = k[len(gg) + 1:] if gg else None
                else:
                    attrs = styl.get(g, [])
                    attr = attrs[int(m.group(3))] if int(m.group(3)) < len(attrs) else None
                if attr:
                    out[s.cls] = attr.replace('android_', 'android:', 1) if attr.startswith('android_') else attr
                    break
        return out

    def is_a(self, cls, bases):
        seen = 0
        while cls and seen < 12:
            if cls in bases:
                return True
            cls, seen = self.supers.get(cls), seen + 1
        return False

    def source_clicks(self, s):
        """(names: field -> id, clicks: [(field or None, id or None, word)]) of one source."""
        if s.rel in self.click_cache:
            return self.click_cache[s.rel]
        t = s.text
        names, out = {}, []
        if not re.search(CLICK_CALLS + r'|OnClick|findRequiredView', t):
            self.click_cache[s.rel] = names, out
            return names, out
        for m in re.finditer(r'@BindView\(\s*(R\.id\.\w+|21[34]\d{7})\s*\)\s*(?:@\w+\s*)*(?:(?:public|private|'
                             r'protected|internal|lateinit|var|val)\s+)*(?:(\w+)\s*:|[\w.<>]+\s+(\w+))', t):
            idn = self.idname(ref_of(m.group(1)))
            if idn:
                names[m.group(2) or m.group(3)] = idn
        for m in re.finditer(r'\b(\w+)\s*(?::\s*[\w.<>?]+\s*)?=\s*(?:\([\w.]+\)\s*)?(?:[\w.]+\.)?findViewById\s*'
                             r'(?:<[\w.]+>)?\(\s*(R\.id\.\w+|21[34]\d{7})\s*\)', t):
            idn = self.idname(ref_of(m.group(2)))
            if idn:
                names.setdefault(m.group(1), idn)
        for m in re.finditer(r'findRequiredView\w*\(\s*\w+\s*,\s*(R\.id\.\w+|21[34]\d{7})\s*,\s*"([^"]*)"', t):
            idn = self.idname(ref_of(m.group(1)))
            fm = re.search(r"field '(\w+)'", m.group(2))
            hm = re.search(r"method '(\w+)'", m.group(2))
            if idn and hm:
                h = hm.group(1)
                out.append((None, idn, '' if GENERIC_HANDLERS.match(h) else label_words(h, True)))
            if idn and fm:
                names.setdefault(fm.group(1), idn)
        for m in re.finditer(r'@OnClick\(\s*\{?([^)}]*)\}?\s*\)\s*(?:(?:public|private|protected|fun)\s+)*'
                             r'(?:void\s+)?(\w+)', t):
            for r in re.findall(r'R\.id\.\w+|21[34]\d{7}', m.group(1)):
                idn = self.idname(ref_of(r))
                if idn:
                    out.append((None, idn, '' if GENERIC_HANDLERS.match(m.group(2)) else label_words(m.group(2), True)))
        for m in re.finditer(r'(?:\b(\w+)|findViewById\s*(?:<[\w.]+>)?\(\s*(R\.id\.\w+|21[34]\d{7})\s*\))'
                             r'\s*(?:\?|!!)?\s*\.\s*(?:' + CLICK_CALLS + r')\s*[({]', t):
            idn = self.idname(ref_of(m.group(2))) if m.group(2) else None
            word = self.handler_word(t[m.end() - 1:m.end() + 600])
            if word is not None:  # an empty handler (one that swallows taps) or none makes no button
                out.append((m.group(1), idn, word))
        self.click_cache[s.rel] = names, out
        return names, out

    def clicks(self, lay):
        """id -> handler word or '' for each view of the layout that the code makes a button."""
        by_name = {f: idn for idn, f in self.fields.get(lay, {}).items()}
        out = {}
        for s in self.users.get(lay, ()):
            names, cl = self.source_clicks(s)
            names = dict(names, **by_name)
            for nm, idn, word in cl:
                idn = idn or names.get(nm)
                if not idn and nm and re.fullmatch(r'[a-z][a-z0-9]*_[a-z0-9_]+', nm):
                    idn = nm  # a view named by its id
                if idn:
                    out[idn] = out.get(idn) or word
        return out

    @staticmethod
    def handler_word(body):
        m = re.match(r'[({]\s*(?:this|\w+)?::(\w+)', body)
        if m:
            return '' if GENERIC_HANDLERS.match(m.group(1)) else label_words(m.group(1), True)
        if re.match(r'\(\s*null\s*\)', body):
            return None
        if re.match(r'\(\s*(?:this|\w+)\s*\)', body):
            return ''
        body = re.sub(r'^\(\s*new\s+[\w.]+\s*\(\s*\)\s*\{[^{]*?\{', '{', body)
        body = re.sub(r'^[({]\s*(?:\(?[\w\s:?,]*\)?\s*(?:->))', '{', body)
        if re.match(r'\{\s*(?:\}|\{\s*\}\s*[)}])', body):
            return None
        body = re.sub(r'(\w+?)(?:Cb|Callback|Listener)?\s*(?:\?|!!)?\.invoke\(', r'\1(', body)  # learnCb?.invoke()
        depth = 0
        for i, ch in enumerate(body):
            depth += ch in '({'
            depth -= ch in ')}'
            if depth == 0:
                body = body[:i]
                break
        for cm in re.finditer(r'(?<![\w.])(?:([A-Z][a-z]+)\w*\.(?:INSTANCE\.)?)?(\w+)\s*\(', body):
            n = cm.group(2)
            if HANDLER_VERB.match(n) and not GENERIC_HANDLERS.match(n) and \
                    not re.match(r'start(Activity|Service|Animation)|show(Toast|Loading)|onItem', n):
                w = label_words(n, True)
                q = cm.group(1)  # GoogleSignInHelper.signIn -> "Google sign in"
                return q + ' ' + w[:1].lower() + w[1:] if q and q.lower() not in w.lower() else w
        m = re.findall(r'\b([A-Z]\w*?)(?:Activity|Dialog|Fragment)(?:::class|\.class|\.\w+\()', body)
        return label_words(m[-1]) if m else ''


def write_layout_xml(root, comments_pre=''):
    used = set()

    def walk(e):
        for k in e.attrib:
            if k.startswith('{'):
                used.add(k[1:k.index('}')])
        for c in e:
            if isinstance(c.tag, str):
                walk(c)
    walk(root)

    def qn(k):
        if k.startswith('{'):
            uri, n = k[1:].split('}')
            return NS_PREFIX.get(uri, 'ns') + ':' + n
        return k

    def ser(e, ind, top=False):
        if not isinstance(e.tag, str):
            return ' ' * ind + '<!--' + (e.text or '') + '-->\n'
        attrs = []
        if top:
            for uri in sorted(used, key=lambda u: (u != ANDROID, NS_PREFIX.get(u, 'ns'))):
                attrs.append(f'xmlns:{NS_PREFIX.get(uri, "ns")}="{uri}"')
        for k, v in e.attrib.items():
            attrs.append(f'{qn(k)}="{escape(v, {chr(34): "&quot;"})}"')
        a = ('\n' + ' ' * (ind + 4)).join(attrs)
        head = f'{" " * ind}<{e.tag}' + (' ' + a if a else '')
        kids = list(e)
        if not kids:
            return head + ' />\n'
        return head + '>\n' + ''.join(ser(c, ind + 4) for c in kids) + f'{" " * ind}</{e.tag}>\n'
    return '<?xml version="1.0" encoding="utf-8"?>\n' + comments_pre + ser(root, 0, True)


def labels_pass(only=None, facts=None, sources=None):
    import xml.etree.ElementTree as ET
    sources = sources or load_sources()
    facts = facts or CodeFacts(sources)
    all_refs = set()
    for s in facts.sources:
        all_refs |= set(re.findall(r'R\.id\.(\w+)', s.text))
        all_refs |= {facts.num[int(n)][1] for n in re.findall(r'(?<![\w.])(21[34]\d{7})(?![\w.])', s.text)
                     if facts.num.get(int(n), ('',))[0] == 'id'}
    ids_defined = set(re.findall(r'type="id" name="(\w+)"', ''.join(
        f.read_text(encoding='utf-8') for f in (RES / 'values').glob('*.xml'))))
    changed, removed_ids = [], set()
    for f in sorted((RES / 'layout').glob('*.xml')):
        lay = f.stem
        if only is not None and lay not in only:
            continue
        text = f.read_text(encoding='utf-8')
        try:
            root = ET.fromstring(text, parser=ET.XMLParser(target=ET.TreeBuilder(insert_comments=True)))
        except ET.ParseError:
            continue
        m = re.match(r'(?:<\?xml[^>]*\?>\s*)((?:<!--.*?-->\s*)*)', text, re.S)
        pre = re.sub(r'\s*\n\s*(?=<!--)', '\n', m.group(1).strip()) + '\n' if m and m.group(1).strip() else ''
        if edit_layout(lay, root, facts, all_refs, removed_ids):
            out = write_layout_xml(root, pre)
            if out != text:
                f.write_text(out, encoding='utf-8')
                changed.append(lay)
    gone = sorted(i for i in removed_ids if i not in ids_defined and not any(
        f'@+id/{i}"' in p.read_text(encoding='utf-8') for p in (RES / 'layout').glob('*.xml')))
    if gone:  # ids the code still names keep their definition
        Writer(set(), existing_resources(), []).append_values('values/ids.xml',
                                                             [f'<item type="id" name="{i}" />' for i in gone])
    recolour(sources)
    print(f'labels: {len(changed)} layouts changed')
    return changed


def edit_layout(lay, root, facts, all_refs, removed_ids):
    parent_of = {c: p for p in root.iter() for c in p}
    fields = facts.fields.get(lay, {})
    clicks = facts.clicks(lay)
    changed = False

    def vid(e):
        v = e.get(A('id'), '')
        return v.split('/', 1)[1] if v.startswith('@+id/') or v.startswith('@id/') else None

    def cls_of(e):
        t = e.get('class') if e.tag == 'view' else e.tag
        return (t or '').split('.')[-1].split('$')[-1]

    # 4. A second view for a field that the binding reads under another id goes, unless built code
    #    that uses this layout names that id.
    readers = facts.users.get(lay, ())
    for e in list(root.iter()):
        i = vid(e)
        if not i or e is root or len(list(e)) or i in facts.bound.get(lay, ()):
            continue
        dup = any(snake(fn) == i or fn == i for idn, fn in fields.items() if idn != i)
        num = next((str(n) for n, (t, nm) in facts.num.items() if t == 'id' and nm == i), 'R.id.' + i)
        if dup and not any(re.search(r'R\.id\.' + i + r'\b', s.text) or num in s.text for s in readers):
            parent_of[e].remove(e)
            removed_ids.add(i)
            changed = True
    for e in list(root.iter()):
        if not isinstance(e.tag, str) or e.tag in ('include', 'merge', 'fragment', 'requestFocus'):
            continue
        i = vid(e)
        cls = cls_of(e)
        clicked = i in clicks if i else False
        name = fields.get(i) or i
        word = (clicks.get(i) if clicked else '') or (label_words(name) if name else '')
        edit = cls in FW_EDIT or facts.is_a(cls, FW_EDIT)
        text_like = cls in FW_TEXT or facts.is_a(cls, FW_TEXT)
        label = facts.label_attr.get(cls)
        buttonish = clicked or re.search(r'Button$', cls)
        if not word or not i:
            continue
        if edit:
            if not e.get(A('hint')):
                e.set(A('hint'), word)
                changed = True
            continue
        if label and buttonish:
            key = A(label[8:]) if label.startswith('android:') else '{%s}%s' % (APP, label)
            old = e.get(A('text'))
            if key != A('text') and old is not None:
                del e.attrib[A('text')]
                changed = True
            if e.get(key) in (None, '', words(i), old) and e.get(key) != word and (
                    old in (None, '', words(i)) or e.get(key) is None):
                e.set(key, word if old in (None, '', words(i)) else old)
                changed = True
            continue
        if text_like and buttonish:
            if e.get(A('text')) in (None, '', words(i)) and e.get(A('text')) != word:
                e.set(A('text'), word)
                changed = True
            continue
        if not clicked:
            continue
        if cls in ('ImageView', 'AppCompatImageView', 'ImageButton', 'AppCompatImageButton') or \
                facts.is_a(cls, {'ImageView', 'AppCompatImageView'}):
            if e.get(A('src')):
                continue
            art = icon_for(i)  # an icon button: the app's drawable of its name, and its word for a reader
            for k, v in (('contentDescription', word), ('src', art)):
                if v and e.get(A(k)) is None:
                    e.set(A(k), v)
                    changed = True
            continue
        group = cls in FW_GROUP or (facts.is_a(cls, FW_GROUP) and cls not in facts.inflates)
        if cls == 'View':
            # A plain view the code makes a button: a text view (a View to the code) with its word.
            e.tag = 'TextView'
            e.set(A('text'), word)
            e.set(A('minHeight'), '48dp')
            if e.get(A('layout_height')) == '8dp':  # fix_greedy's height for a plain view: room for its word
                e.set(A('layout_height'), 'wrap_content')
            e.set(A('gravity'), 'center')
            changed = True
        elif group and not [c for c in e if isinstance(c.tag, str)]:
            changed |= fill_container(e, i, word, parent_of)
        elif not [c for c in e if isinstance(c.tag, str)] and not text_like and e.get(A('minHeight')) is None:
            e.set(A('minWidth'), '48dp')  # a view that fills or draws itself: room for a finger
            e.set(A('minHeight'), '48dp')
            changed = True
    return changed


def icon_for(i):
    """A drawable of the app named after an icon's id (setting -> @drawable/ic_setting), if any."""
    for n in (i, 'ic_' + i, 'ic_' + i + 's', 'icon_' + i, i + 's'):
        if i and list(RES.glob(f'drawable*/{n}.*')):
            return '@drawable/' + n
    return None


def fill_container(e, i, word, parent_of):
    """A container that the code makes a button holds its icon (the views named after it that lie
    beside it) or, with none, its word; and it has room for a finger."""
    import xml.etree.ElementTree as ET
    stem = re.sub(r'(_(btn|button|layout|container|ll|rl|fl|view|wrapper|area))+$', '', i)
    par = parent_of.get(e)
    mine = []
    if par is not None and stem and e in list(par):
        sib = list(par)
        k = sib.index(e) + 1
        while k < len(sib):
            s = sib[k]
            sid = (s.get(A('id')) or '').split('/')[-1]
            if isinstance(s.tag, str) and sid and (sid == stem or sid.startswith(stem + '_') or
                                                   sid.endswith('_' + stem) or sid in ('ic_' + stem, 'iv_' + stem)):
                mine.append(s)
                k += 1
            else:
                break
    tag = e.tag.split('.')[-1]
    if tag == 'FrameLayout' or tag.endswith('FrameLayout') or tag.endswith('CardView'):
        mine = mine[:1]
    if not mine:
        t = ET.Element('TextView')
        t.set(A('layout_width'), 'wrap_content')
        t.set(A('layout_height'), 'wrap_content')
        t.set(A('text'), word)
        mine = [t]
    else:
        for s in mine:
            par.remove(s)
            parent_of[s] = e
        if not any(s.tag.split('.')[-1] in FW_TEXT | FW_GROUP or 'Image' in s.tag for s in mine):
            t = ET.Element('TextView')
            t.set(A('layout_width'), 'wrap_content')
            t.set(A('layout_height'), 'wrap_content')
            t.set(A('text'), word)
            mine.append(t)
    prev = None
    for s in mine:
        for k in list(s.attrib):  # the parent's placing rules do not apply inside the container
            if re.match(r'\{[^}]*\}layout_(?!width|height|margin|gravity)', k):
                del s.attrib[k]
        if prev is not None and 'RelativeLayout' in tag and prev.get(A('id')):
            s.set(A('layout_toEndOf'), prev.get(A('id')).replace('@+id/', '@id/'))
        elif prev is not None and 'ConstraintLayout' in tag and prev.get(A('id')):
            s.set('{%s}layout_constraintStart_toEndOf' % APP, prev.get(A('id')).replace('@+id/', '@id/'))
        if 'ConstraintLayout' in tag and prev is None:
            s.set('{%s}layout_constraintStart_toStartOf' % APP, 'parent')
        if s.tag.split('.')[-1] in ('ImageView', 'AppCompatImageView') and not s.get(A('src')):
            s.set(A('contentDescription'), word)
            art = icon_for((s.get(A('id')) or '').split('/')[-1])
            if art:
                s.set(A('src'), art)
            elif not any(x.tag == 'TextView' for x in mine):  # no art to show: the word goes beside it
                t = ET.Element('TextView')
                t.set(A('layout_width'), 'wrap_content')
                t.set(A('layout_height'), 'wrap_content')
                t.set(A('text'), word)
                mine.append(t)
        e.append(s)
        prev = s
    moved = {(s.get(A('id')) or '').split('/')[-1] for s in mine} - {''}
    if moved and par is not None:  # the parent's rules that placed a view by a moved one place it by the container
        for x in par.iter():
            for k, v in list(x.attrib.items()):
                if 'layout_' in k and v.split('/')[-1] in moved and v.startswith('@') and x not in mine:
                    x.set(k, '@id/' + i)
    if 'LinearLayout' in tag and not e.get(A('orientation')):
        e.set(A('orientation'), 'horizontal')
    return True


if __name__ == '__main__':
    sys.exit(main())
