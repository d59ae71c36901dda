#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes where javac and the
# tests see them (target/classes), and runs Debian's aapt over the app's and the AARs'
# resources: R for the app and each AAR's package, and the resource apk that Robolectric loads.
# Usage: tools/android-res.sh BASEDIR BUILD_DIRECTORY FAIL_ON_ERROR(true|false)
set -uo pipefail
base=$1 target=$2 fail=${3:-true}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=() pkgs=()
while IFS= read -r aar; do
  rel=${aar#$target/aars/}; dir=$target/aar/${rel//\//_}
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir" || exit 1
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/*' 'module-info.class' >/dev/null
    done
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # androidx.core's resources repeat support-compat's under the same names: R comes from those
  [ -d "$dir/res" ] && [[ $pkg != androidx.* ]] && res+=(-S "$dir/res")
  [ -n "$pkg" ] && pkgs+=("$pkg")
done < <(find "$target/aars" -name '*.aar' | sort)
# the in-tree HMS update screens read their resources through com.huawei.hms.sdk.R
pkgs+=(com.huawei.hms.sdk)
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets") || assets=()
log=$target/aapt.log
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/app-res.apk" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" >"$log" 2>&1
status=$?
if [ $status -ne 0 ] || grep -qiE '(^|[: ])error' "$log"; then
  cat "$log"
  [ "$fail" = true ] && { echo "aapt failed"; exit 1; }
fi
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app-res.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.igenhao.wlokky
PROPS
exit 0
