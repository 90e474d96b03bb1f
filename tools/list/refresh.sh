#!/usr/bin/env bash
# Refreshes compile-list.txt: adds every file whose in-tree closure has no missing import, then
# builds and drops each file with a compile error (and the files that depend on it) until the build
# is green. Usage, from the repo root: bash tools/list/refresh.sh
set -u
cd "$(dirname "$0")/../.."
W=target/list; mkdir -p "$W"
python3 tools/list/lists.py expand > /dev/null
python3 tools/list/lists.py leaves
for i in $(seq 1 12); do
  python3 tools/list/lists.py write
  mvn -B -ntp -o compile > "$W/mvn.log" 2>&1 && { echo GREEN; exit 0; }
  python3 tools/list/lists.py prune
done
exit 1
