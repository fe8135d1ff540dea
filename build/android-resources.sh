#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, res for aapt) and links the app's
# resources with aapt: R.java for the app and each library package, and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; rm -rf $t/aar-x; mkdir -p $t/aar-x $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=()
for a in $t/aar/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar-x/$n; mkdir -p "$d"
  unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes
  # aapt 1 reads neither <id> tags nor a new format for a framework attribute, which newer AARs hold
  [ -d "$d/res/values" ] && sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' "$d"/res/values*/*.xml
  # aapt 1 wants an id declared before a layout refers to it; aapt 2 does not
  for l in "$d"/res/layout*; do [ -d "$l" ] && sed -i 's#"@id/#"@+id/#g' "$l"/*.xml; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.prisavia.nav
EOT
