import os,collections,sys
root='/work/main/src/main/java'
parsed=set(l.strip() for l in open('/tmp/tools/parsed.txt') if l.strip())
inc=set(p[len('src/main/java/'):] for p in parsed if p.startswith('src/main/java/') and not p.startswith('src/main/java/src/'))
allf=[]
for dp,dn,fn in os.walk(root):
    rel=os.path.relpath(dp,root)
    if rel=='src' or rel.startswith('src/'): continue
    for f in fn:
        if f.endswith('.java'): allf.append(os.path.normpath(os.path.join(rel,f)))
has=collections.Counter()
for f in inc:
    d=os.path.dirname(f)
    while d:
        has[d]+=1; d=os.path.dirname(d)
out=[]; done=set()
for f in sorted(allf):
    if f in inc: continue
    d=os.path.dirname(f); top=None
    while d:
        if has[d]==0: top=d
        d=os.path.dirname(d)
    if top:
        if top not in done: done.add(top); out.append(top+'/**')
    else: out.append(f)
print(len(inc),'included;',len(allf)-len(inc),'excluded;',len(out),'patterns',file=sys.stderr)
for o in out: print(o)
