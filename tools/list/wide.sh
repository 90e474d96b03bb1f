#!/usr/bin/env bash
# Wide check of the start path: compiles compile-list.txt + the closure of MainApplication and
# writes every error as file<TAB>line<TAB>message to target/wide/kt.tsv (Kotlin pass) and java.tsv
# (javac over the same Java files, with the Kotlin classes of the last green build; Java errors that
# name a not yet compiled Kotlin class are noise until the Kotlin pass is clean).
# Usage, from the repo root: bash tools/list/wide.sh [kt|java|both]
set -u
what=${1:-both}
W=target/wide; mkdir -p $W
python3 tools/list/index.py src/main/java closure com/teltatro/MainApplication.java > $W/closure.txt
cat compile-list.txt $W/closure.txt > $W/list.txt
if [ "$what" != java ]; then
  MAVEN_OPTS="-Xmx6g -Xss8m" mvn -B -ntp -o compile -Dcompile.list=$PWD/$W/list.txt > $W/mvn.log 2>&1
  grep "^\[ERROR\] file" $W/mvn.log | sed -E 's/.*selected-src\/([^:]+):([0-9]+):[0-9]+ (.*)/\1\t\2\t\3/' | sort -u > $W/kt.tsv
  echo "kotlin errors: $(wc -l < $W/kt.tsv) in $(cut -f1 $W/kt.tsv | sort -u | wc -l) files ($W/kt.tsv)"
fi
if [ "$what" != kt ]; then
  mvn -o -q dependency:build-classpath -Dmdep.outputFile=$W/cp.txt > /dev/null 2>&1
  find target/selected-src target/generated-sources/r -name '*.java' > $W/javafiles.txt
  rm -rf $W/jout; mkdir -p $W/jout
  javac -J-Xmx4g -J-Xss8m -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -encoding UTF-8 -proc:full \
    -processorpath ~/.m2/repository/org/projectlombok/lombok/1.18.34/lombok-1.18.34.jar -d $W/jout \
    -cp "$(cat $W/cp.txt):target/classes" @$W/javafiles.txt > $W/javac.log 2>&1
  grep -E "^target/selected-src/.*\.java:[0-9]+: error:" $W/javac.log | sed -E 's/^target\/selected-src\/([^:]+):([0-9]+): error: (.*)/\1\t\2\t\3/' | sort -u > $W/java.tsv
  echo "java errors: $(wc -l < $W/java.tsv) in $(cut -f1 $W/java.tsv | sort -u | wc -l) files ($W/java.tsv)"
fi
