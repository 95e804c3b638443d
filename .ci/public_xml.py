#!/usr/bin/env python3
# Writes src/main/res/values/public.xml: each shipped resource that R.java / ResourceIds.java
# number keeps that number. Run from the project's root after adding or removing a resource.
import os, re, glob
J = 'src/main/java/com/cynoria/genius/mobile/'
HOLDERS = {'AnimIds': 'anim', 'AttrIds': 'attr', 'ColorIds': 'color', 'Dimen': 'dimen',
           'Drawable2': 'drawable', 'DrawableIds': 'drawable', 'ViewIds': 'id', 'Layout': 'layout',
           'Xml': 'xml', 'Raw': 'raw', 'Strings': 'string', 'Styles': 'style', 'Layout2': 'menu'}
ids = {}
for f in (J + 'ResourceIds.java', 'src/main/given/R.java'):
    text = open(f, encoding='utf-8').read()
    for m in re.finditer(r'static final class (\w+)\s*\{(.*?)\n\s*\}', text, re.S):
        t = HOLDERS.get(m.group(1))
        for n, v in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', m.group(2)):
            if t:
                ids[(t, n)] = int(v, 0)
shipped = set()
for path in glob.glob('src/main/res/*/*'):
    d, name = path.split('/')[-2:]
    t = d.split('-')[0]
    if t != 'values':
        shipped.add((t, name.split('.')[0]))
        continue
    if name == 'public.xml':
        continue
    x = open(path, encoding='utf-8').read()
    for tag, n in re.findall(r'<(color|string|dimen|style|attr|string-array|integer-array|array|bool|integer)\s[^>]*?name="([^"]+)"', x):
        t = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
        shipped.add((t, n.replace('.', '_')))
    for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', x) + [(b, a) for a, b in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', x)]:
        shipped.add((t, n))
names = {}
for path in glob.glob('src/main/res/values*/*.xml'):
    for n in re.findall(r'<style\s+name="([^"]+)"', open(path, encoding='utf-8').read()):
        names[('style', n.replace('.', '_'))] = n
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by .ci/public_xml.py: the numbers that R.java and ResourceIds.java give. -->', '<resources>']
for t, n in sorted(shipped & set(ids), key=lambda k: ids[k]):
    lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, names.get((t, n), n), ids[(t, n)]))
lines.append('</resources>')
open('src/main/res/values/public.xml', 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
print('public.xml: %d of %d shipped resources pinned' % (len(shipped & set(ids)), len(shipped)))
