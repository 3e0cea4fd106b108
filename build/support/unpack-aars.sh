#!/usr/bin/env bash
# Unpacks each AAR of target/aars into target/aar/<group.artifact>/ and merges its classes into target/classes.
set -e
mkdir -p classes aar
for f in aars/*.aar; do
  n=$(basename "$f" .aar)
  rm -rf "aar/$n" && mkdir -p "aar/$n" && unzip -qo "$f" -d "aar/$n"
  if [ -f "aar/$n/classes.jar" ]; then unzip -qqo "aar/$n/classes.jar" -d classes -x "META-INF/*" >/dev/null || [ $? = 11 ]; fi
done
