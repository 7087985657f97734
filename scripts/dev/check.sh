#!/bin/bash
# Compiles the build's root classes (listed in /tmp/tools/roots$N.txt, plus the ButterKnife binders of every class
# reached, plus any extra files given) with the whole tree on -sourcepath, so every class they reach is compiled too.
# Writes all javac errors to /tmp/tools/errors$N.log (shared: one run at a time, under a lock).
#   usage: /tmp/tools/check.sh [extra.java ...]
cd /work/main
N=${CHECK_NAME:-}
exec 9>/tmp/tools/check.lock
flock 9
cp=$(tr ':' '\n' < /tmp/cp.txt | grep -v '\.aar$' | paste -sd: -)
roots=()
for c in $(cat /tmp/tools/roots$N.txt); do
  f=$(echo "$c" | tr . /).java
  for r in src/main/java src/main/java/src stubs; do [ -f "$r/$f" ] && roots+=("$r/$f") && break; done
done
touch /tmp/tools/binders$N.txt
for f in $(cat /tmp/tools/binders$N.txt); do [ -f "$f" ] && roots+=("$f"); done
rm -rf /tmp/tools/jout$N; mkdir -p /tmp/tools/jout$N
javac -J-Xmx3g -verbose -nowarn -proc:none -encoding UTF-8 --release 17 -Xmaxerrs 100000 -d /tmp/tools/jout$N \
  -cp "$cp:/tmp/tools/aarclasses" \
  -sourcepath src/main/java:src/main/java/src:stubs:target/generated-sources/r \
  "${roots[@]}" "$@" > /tmp/tools/errors$N.tmp 2>&1
rc=$?
grep -o '^\[parsing started [A-Za-z]*FileObject\[[^]]*\]' /tmp/tools/errors$N.tmp | sed 's/.*FileObject\[//; s|/work/main/||; s|:|/|; s|\]$||' | sort -u > /tmp/tools/parsed$N.txt
grep -v '^\[' /tmp/tools/errors$N.tmp > /tmp/tools/errors$N.log
rm -f /tmp/tools/errors$N.tmp
# binders of the classes reached, for the next run
for f in $(grep -v '\$\$ViewBinder\|_ViewBinding' /tmp/tools/parsed$N.txt); do
  b=${f%.java}
  for s in '$$ViewBinder' _ViewBinding; do [ -f "$b$s.java" ] && echo "$b$s.java"; done
  for n in "$b"\$*\$\$ViewBinder.java "$b"\$*_ViewBinding.java; do [ -f "$n" ] && echo "$n"; done
done | sort -u > /tmp/tools/binders$N.new
mv /tmp/tools/binders$N.new /tmp/tools/binders$N.txt
echo "rc=$rc errors=$(grep -c ': error:' /tmp/tools/errors$N.log) files=$(wc -l < /tmp/tools/parsed$N.txt) binders=$(wc -l < /tmp/tools/binders$N.txt) (full log: /tmp/tools/errors$N.log, $(date +%T))"
