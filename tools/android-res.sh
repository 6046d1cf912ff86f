#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#   $1 = project basedir, $2 = build directory (target)
# Inputs : src/main/AndroidManifest.xml, src/main/res, src/main/assets, target/aar/*.aar (copied by maven-dependency-plugin)
# Outputs: target/android/...           unpacked + filtered AAR res, merged manifest, resources.ap_, R.txt
#          target/generated-sources/r   R.java for the app package and every AAR package
#          target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$1
OUT=$2
HERE=$(cd "$(dirname "$0")" && pwd)

start=$(date +%s%N)
t1=$start
/usr/bin/python3 "$HERE/prepare_android_res.py" "$BASE" "$OUT"
t2=$(date +%s%N)

A=$OUT/android
FW=/usr/share/android-framework-res/framework-res.apk
PKG=$(cat "$A/app-package.txt")
mapfile -t RES_DIRS < "$A/res-dirs.txt"        # app res first, then libraries (first match wins)

rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
S_ARGS=()
for d in "${RES_DIRS[@]}"; do S_ARGS+=(-S "$d"); done

CMD=(aapt package -f --auto-add-overlay --no-version-vectors
     -M "$A/AndroidManifest.xml"
     -I "$FW"
     "${S_ARGS[@]}"
     -A "$BASE/src/main/assets"
     -m -J "$OUT/generated-sources/r"
     --custom-package "$PKG"
     --output-text-symbols "$A"
     --min-sdk-version 24 --target-sdk-version 34
     -F "$A/resources.ap_")
printf '%q ' "${CMD[@]}" > "$A/aapt-command.txt"; echo >> "$A/aapt-command.txt"
set +e; "${CMD[@]}" > "$A/aapt.log" 2>&1; rc=$?; set -e
grep -v "has no default translation" "$A/aapt.log" | head -100 || true
if [ $rc -ne 0 ]; then echo "aapt failed (exit $rc); command in $A/aapt-command.txt, log in $A/aapt.log" >&2; exit 1; fi
t3=$(date +%s%N)

# R.java of each library package (non-final ids, only that AAR's R.txt symbols), like AGP.
/usr/bin/python3 "$HERE/prepare_android_res.py" --library-r "$BASE" "$OUT"
# aapt v1 knows no res/navigation: graphs were compiled as res/xml; give the app R an R.navigation too.
/usr/bin/python3 "$HERE/prepare_android_res.py" --add-navigation "$BASE" "$OUT"
# Check: every symbol an AAR's R.txt declares must exist in the R.txt aapt wrote.
/usr/bin/python3 "$HERE/prepare_android_res.py" --check-symbols "$BASE" "$OUT"

# Robolectric 4.18.1 (DefaultManifestFactory) reads android_merged_manifest, android_resource_apk
# and android_custom_package from com/android/tools/test_config.properties on the test class path.
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$A/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
EOF
t4=$(date +%s%N)
echo "android-res timings (ms): unpack+filter+manifest $(( (t2-t1)/1000000 )), aapt $(( (t3-t2)/1000000 )), check $(( (t4-t3)/1000000 ))"
