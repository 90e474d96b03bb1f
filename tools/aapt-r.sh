#!/usr/bin/env bash
# Makes R.java (app and each AAR package) and target/resources.ap_ with Debian's aapt (v1),
# then puts every AAR's classes on the class path (target/classes, target/test-classes).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
unpack() {  # $1 aar file, $2 classes dir
  local aar=$1 name d
  name=$(basename "$aar" .aar); d="$T/aar-x/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' 'assets/*' 2>/dev/null || true
    if [ -d "$d/res" ]; then
      # Folders for API 30 and up need a newer framework than aapt v1 links against: dropped.
      find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
      # aapt v1 cannot read some aapt2-era resources: rewrite them (macros inlined, forward @id
      # references made @+id, <id> tags as items, no format on android: attrs, lStar renamed).
      perl -0e 'while (<>) { while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" } }' \
        $(find "$d/res" -path '*/values*' -name '*.xml') > "$d/macros.tsv"
      find "$d/res" -name '*.xml' -print0 | MACROS="$d/macros.tsv" xargs -0 -r perl -0pi -e '
        BEGIN { local $/ = "\n"; open my $f, "<", $ENV{MACROS}; while (<$f>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
        s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
        s{\@macro/([\w.]+)}{$m{$1} // "\@null"}ge;
        s{"\@id/}{"\@+id/}g if $ARGV =~ m{/layout[^/]*/};
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<id name="([^"]+)">\s*</id>}{<item type="id" name="$1"/>}g;
        s{<attr format="[^"]*" (name="android:[^"]+")}{<attr $1}g;
        s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;
        s{<attr name="android:(lStar)"\s*/>}{<attr name="android_$1" format="float"/>}g;
        s{<item name="android:lStar">[^<]*</item>}{}g;
        s{(<dimen name="[^"]+">)[0-9.]+%(</dimen>)}{${1}16dp$2}g;
      '
    fi
    touch "$d/.done"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*' 'META-INF/services/*' 2>/dev/null || true
  done
}
res=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  unpack "$aar" "$T/classes"
  d="$T/aar-x/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
for aar in "$T"/aar-test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.teltatro | paste -sd: -)
# Packages whose R the code imports beside its own.
extra="$extra:hello.chinese.lesson:unnamed:com.zalsalix.ext"
# The app's assets with the AARs' (ThreeTenABP's time zone data, ...), as the Android build merges them.
rm -rf "$T/assets"; mkdir -p "$T/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
for d in "$T"/aar-x/*/assets; do [ -d "$d" ] && cp -rn "$d/." "$T/assets/"; done
assets=(-A "$T/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
