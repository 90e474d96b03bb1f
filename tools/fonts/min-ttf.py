#!/usr/bin/env python3
"""Writes a minimal valid TrueType font (one empty .notdef glyph, no character mapped) to each path
given: the placeholder for the app's font assets (src/main/assets/other/*.ttf), which are not in the
tree. Text drawn with it falls back to the system font.  Usage: python3 tools/fonts/min-ttf.py FILE..."""
import struct
import sys


def checksum(data):
    data += b'\0' * (-len(data) % 4)
    return sum(struct.unpack('>%dI' % (len(data) // 4), data)) & 0xFFFFFFFF


def font(name):
    upm = 1000
    tables = {
        b'head': struct.pack('>IIIIHHqqhhhhHHhhh', 0x00010000, 0x00010000, 0, 0x5F0F3CF5, 0x000B, upm,
                             0, 0, 0, 0, 0, 0, 0, 3, 2, 0, 0),
        b'hhea': struct.pack('>IhhhHhhhhhhhhhhhH', 0x00010000, 800, -200, 0, 500, 0, 0, 0, 1, 0, 0,
                             0, 0, 0, 0, 0, 1),
        b'maxp': struct.pack('>IHHHHHHHHHHHHHH', 0x00010000, 1, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0),
        b'OS/2': struct.pack('>HhHHHhhhhhhhhhhh', 1, 500, 400, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
                 + b'\0' * 10 + b'\0' * 16 + b'NONE' + struct.pack('>HHHhhhHHII', 0x40, 0xFFFF, 0xFFFF,
                                                                      800, -200, 0, 800, 200, 1, 0),
        # format 4 with the closing segment only: no character maps to a glyph
        b'cmap': struct.pack('>HHHHI', 0, 1, 3, 1, 12)
                 + struct.pack('>HHHHHHHHHHhH', 4, 24, 0, 2, 2, 0, 0, 0xFFFF, 0, 0xFFFF, 1, 0),
        b'hmtx': struct.pack('>Hh', 500, 0),
        b'loca': struct.pack('>HH', 0, 0),
        b'glyf': b'',
        b'post': struct.pack('>IIhhIIIII', 0x00030000, 0, -100, 50, 0, 0, 0, 0, 0),
    }
    text = name.encode('utf-16-be')
    records = [(3, 1, 0x409, nid, text) for nid in (1, 4, 6)]
    strings = b''
    name_table = struct.pack('>HHH', 0, len(records), 6 + 12 * len(records))
    for pid, eid, lid, nid, s in records:
        name_table += struct.pack('>HHHHHH', pid, eid, lid, nid, len(s), len(strings))
        strings += s
    tables[b'name'] = name_table + strings
    tags = sorted(tables)
    n = len(tags)
    out = struct.pack('>IHHHH', 0x00010000, n, 16 * 2 ** 3 if n >= 8 else 64, 3, n * 16 - 128)
    offset = 12 + 16 * n
    body = b''
    for tag in tags:
        data = tables[tag]
        out += struct.pack('>4sIII', tag, checksum(data), offset + len(body), len(data))
        body += data + b'\0' * (-len(data) % 4)
    whole = out + body
    adjust = (0xB1B0AFBA - checksum(whole)) & 0xFFFFFFFF
    head_at = offset + sum(len(tables[t]) + (-len(tables[t]) % 4) for t in tags[:tags.index(b'head')])
    return whole[:head_at + 8] + struct.pack('>I', adjust) + whole[head_at + 12:]


for path in sys.argv[1:]:
    with open(path, 'wb') as f:
        f.write(font(path.rsplit('/', 1)[-1].split('.')[0]))
