"""Writes the compiler <includes> of pom.xml: the entry classes (roots.txt) and the ButterKnife binders of every
class the build reaches (binders.txt, from the last check.sh), as few patterns as possible."""
import os, re, collections
ROOT = '/work/main'
N = os.environ.get('CHECK_NAME', '')
roots = open('/tmp/tools/roots%s.txt' % N).read().split()
binders = [l.strip() for l in open('/tmp/tools/binders%s.txt' % N) if l.strip()]
def rel(p):
    for r in ('src/main/java/src/', 'src/main/java/', 'stubs/'):
        if p.startswith(r): return p[len(r):]
    return p
inc = ['**/R.java'] + [r.replace('.', '/') + '.java' for r in roots]
bydir = collections.defaultdict(set)
for b in binders: bydir[os.path.dirname(rel(b))].add(os.path.basename(b))
for d in sorted(bydir):
    present = set()
    for r in ('src/main/java/', 'src/main/java/src/'):
        full = os.path.join(ROOT, r, d)
        if os.path.isdir(full):
            present |= {f for f in os.listdir(full) if f.endswith('$$ViewBinder.java') or f.endswith('_ViewBinding.java')}
    if present == bydir[d]:
        inc.append(d + '/*ViewBinder.java' if all('$$' in f for f in present) else d + '/*ViewBinding.java' if all('_ViewBinding' in f for f in present) else d + '/*ViewBind*.java')
    else:
        inc += [d + '/' + f.replace('$$', '*') for f in sorted(bydir[d])]
p = ROOT + '/pom.xml'; s = open(p).read()
body = '\n'.join('            <include>%s</include>' % x for x in inc)
s = re.sub(r'\s*<excludes>.*?</excludes>', '', s, flags=re.S)
s = re.sub(r'\s*<includes>.*?</includes>', '', s, flags=re.S)
s = re.sub(r'\s*<!-- (the generated R classes, )?the entry classes and the ButterKnife binders.*?-->', '', s, flags=re.S)
s = s.replace('          <compilerArgs>', '          <!-- the generated R classes, the entry classes and the ButterKnife binders of the classes they reach; javac compiles the rest\n               they reach from the source path. What nothing here reaches stays out of the build. -->\n          <includes>\n' + body + '\n          </includes>\n          <compilerArgs>', 1)
open(p, 'w').write(s)
print(len(inc), 'include patterns')
