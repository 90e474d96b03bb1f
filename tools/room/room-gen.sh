#!/usr/bin/env bash
# Runs Room's own annotation processor (androidx.room:room-compiler 2.6.1, served) over the compiled
# classes of one @Database, writing the *_Impl.java sources Room would generate to OUT.
# Usage, after a build: bash tools/room/room-gen.sh <classes dir, e.g. target/classes> <DB simple name, e.g. UserDB> <OUT dir>
# Room 2.6.1 reads Kotlin metadata only up to 2.0, so a copy of the classes (and the Kotlin libraries)
# gets its @Metadata version set to 1.9 (PatchMeta); Java DAOs/entities are recompiled with
# -parameters so the bind variables find their parameter names.
set -eu
H=$(cd "$(dirname "$0")" && pwd); R=$(cd "$H/../.." && pwd)
CLS=$(cd "$1" && pwd); DB=$2; mkdir -p "$3"; OUT=$(cd "$3" && pwd)
W=/tmp/roomgen-work.$$; mkdir -p $W/classes $W/libs $W/pom
[ -s /tmp/cp.txt ] || (cd $R && mvn -o -q dependency:build-classpath -Dmdep.outputFile=/tmp/cp.txt >/dev/null)
if [ ! -s /tmp/roomcp.txt ]; then
  cat > $W/pom/pom.xml <<'POM'
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
  <groupId>local</groupId><artifactId>room-gen</artifactId><version>1</version>
  <dependencies>
    <dependency><groupId>androidx.room</groupId><artifactId>room-compiler</artifactId><version>2.6.1</version></dependency>
    <dependency><groupId>org.ow2.asm</groupId><artifactId>asm</artifactId><version>9.9</version></dependency>
  </dependencies>
</project>
POM
  (cd $W/pom && mvn -q dependency:build-classpath -Dmdep.outputFile=/tmp/roomcp.txt >/dev/null)
fi
ASM=$(tr ':' '\n' < /tmp/roomcp.txt | grep '/asm-9' | head -1)
[ -n "$ASM" ] || ASM=$(ls ~/.m2/repository/org/ow2/asm/asm/9.9/asm-9.9.jar)
javac -d $W/pm -cp $ASM $H/PatchMeta.java $H/FindBad.java
cp -a $CLS/. $W/classes/
for j in $(tr ':' '\n' < /tmp/cp.txt | grep -E "kotlin|coroutines|room|lifecycle|sqlite"); do (cd $W/libs && unzip -q -o $j -x 'META-INF/*' 2>/dev/null || true); done
java -cp $ASM:$W/pm PatchMeta $W/classes; java -cp $ASM:$W/pm PatchMeta $W/libs
SRC=$R/src/main/java
grep -l "@Dao\|@Entity\|@Database\|@Query" -r $SRC --include=*.java | grep -v "_Impl.java" | sed "s#^$SRC/##" | sort > $W/all.txt
grep -v "^[!#]" $R/compile-list.txt | sort | comm -12 $W/all.txt - | sed "s#^#$SRC/#" > $W/java.txt
javac -nowarn -parameters -encoding UTF-8 -proc:none -d $W/classes -cp "$W/classes:$(cat /tmp/cp.txt)" @$W/java.txt 2>&1 | grep -c error || true
javac -proc:only -processorpath "$(cat /tmp/roomcp.txt)" -s $OUT -cp "$W/classes:$W/libs:$(cat /tmp/cp.txt)" com.teltatro.data.business.$DB 2>&1 | grep -v "^\s*at " | sort | uniq -c
echo "DAO methods without a Room annotation (Room reports them without names):"
java -cp $ASM:$W/pm FindBad $W/classes/com/teltatro | head -100
rm -rf $W
