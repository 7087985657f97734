#!/usr/bin/env python3
"""Lists layout faults that leave views 0 px, on top of each other or off the screen (not part of the build).

Checks each layout under src/main/res/layout for: a LinearLayout of two or more views with no orientation; a view that
fills a LinearLayout's direction (match_parent, no weight) ahead of other views; three or more views with no place in a
FrameLayout, RelativeLayout or ConstraintLayout. Run from the project root: python3 scripts/dev/layoutcheck.py [FILE...]
"""
import glob
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
RELATIVE = ('layout_below', 'layout_above', 'layout_toRightOf', 'layout_toLeftOf', 'layout_toEndOf', 'layout_toStartOf',
            'layout_alignParentTop', 'layout_alignParentBottom', 'layout_alignParentLeft', 'layout_alignParentRight',
            'layout_alignParentStart', 'layout_alignParentEnd', 'layout_centerInParent', 'layout_centerVertical',
            'layout_centerHorizontal', 'layout_alignTop', 'layout_alignBottom', 'layout_alignLeft', 'layout_alignRight',
            'layout_alignBaseline', 'layout_alignStart', 'layout_alignEnd')


def kind(tag):
    return tag.rsplit('.', 1)[-1]


def placed(parent, child):
    k = kind(parent.tag)
    if k == 'RelativeLayout':
        return any(child.get(A + name) for name in RELATIVE)
    if k == 'ConstraintLayout':
        return any(key.startswith(APP + 'layout_constraint') for key in child.keys())
    return child.get(A + 'layout_gravity') is not None


def check(path):
    faults = []
    root = ET.parse(path).getroot()
    for parent in root.iter():
        children = [c for c in parent if c.tag not in ('requestFocus', 'tag')
                    and c.get(A + 'visibility') not in ('gone', 'invisible')]
        k = kind(parent.tag)
        name = parent.get(A + 'id', k)
        if k == 'LinearLayout' and len(children) >= 2:
            vertical = parent.get(A + 'orientation') == 'vertical'
            if parent.get(A + 'orientation') is None:
                faults.append('%s: LinearLayout with no orientation' % name)
            size = A + ('layout_height' if vertical else 'layout_width')
            for c in children[:-1]:
                if c.get(size) in ('match_parent', 'fill_parent') and not c.get(A + 'layout_weight'):
                    faults.append('%s: %s fills the %s ahead of other views'
                                  % (name, c.get(A + 'id', kind(c.tag)), 'height' if vertical else 'width'))
        if k in ('FrameLayout', 'RelativeLayout', 'ConstraintLayout'):
            loose = [c for c in children if not placed(parent, c)]
            if len(loose) >= 3:
                faults.append('%s: %d views with no place in a %s' % (name, len(loose), k))
    return faults


def main(files):
    total = 0
    for path in sorted(files or glob.glob('src/main/res/layout/*.xml')):
        for fault in check(path):
            print('%s: %s' % (path.rsplit('/', 1)[-1], fault))
            total += 1
    print('%d faults' % total, file=sys.stderr)


if __name__ == '__main__':
    main(sys.argv[1:])
