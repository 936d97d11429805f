#!/usr/bin/env bash
# Called by pom.xml (generate-sources): unpacks the AARs that Maven copied, then runs aapt to make
# R (for the app and every support package) and the resource APK that Robolectric loads.
# Usage: build-res.sh <target dir> <framework-res.apk>
set -e
target=$1; framework=$2
aars=$target/aars; gen=$target/generated-sources/r
mkdir -p $aars $gen
for f in $target/aar-files/*.aar; do
    d=$aars/$(basename $f .aar)
    [ -d $d ] || { mkdir -p $d; (cd $d && jar xf $f); }
done
res=""; pkgs=""
for d in $aars/*/; do
    [ -d $d/res ] && res="$res -S $d/res"
    if [ -s $d/R.txt ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
    fi
done
aapt package -f -m -J $gen -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
    --auto-add-overlay --extra-packages ${pkgs#:} -I $framework -F $target/resources.ap_
