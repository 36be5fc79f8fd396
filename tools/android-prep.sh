#!/usr/bin/env bash
# Android side of the build (run by antrun in generate-sources): AAR classes on the class path,
# resources compiled by Debian's aapt v1 into app.ap_ and R classes, Robolectric's test config,
# and the JNI stand-in libsyslog. Args: BASEDIR TARGET FRAMEWORK_RES_APK ANDROID_ALL_JAR
set -euo pipefail
base=$1; tgt=$2; fw=$3; aall=$4
mkdir -p "$tgt/aar" "$tgt/classes" "$tgt/test-classes/com/android/tools" "$tgt/generated-sources/r" "$tgt/native"

# 1. AARs: unzip once (stamp = the list of AAR files), classes into target/classes (test-only AARs into test-classes)
stamp="$tgt/aar/.stamp"
list=$(ls -l "$tgt/aar-files" "$tgt/aar-files-test" 2>/dev/null | md5sum)
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$list" ] || [ ! -d "$tgt/classes/androidx" ]; then
  rm -rf "$tgt/aar"; mkdir -p "$tgt/aar"
  for f in "$tgt"/aar-files-test/*.aar; do
    n=$(basename "$f" .aar); d="$tgt/aar/$n"
    unzip -qo "$f" -d "$d"
    out="$tgt/classes"; [ -f "$tgt/aar-files/$n.aar" ] || out="$tgt/test-classes"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || true; done
    [ -f "$tgt/aar-files/$n.aar" ] || rm -rf "$d/res"   # test-only AARs bring no app resources
  done
  python3 "$base/tools/aapt1-compat.py" "$fw" "$tgt"/aar/*/res
  echo "$list" > "$stamp"
fi

# 2. aapt: app R (final ids, public.xml pins honoured), merged table, R.txt
# every id the app's res names (pinned in public*.xml, or @id/ before its @+id/) is declared up front,
# as aapt v1 wants an id declared before it is used or pinned
mkdir -p "$tgt/res-ids/values"
{ echo '<resources>'; { grep -rhoE '@\+?id/\w+' "$base/src/main/res" | sed -E 's/@\+?id\///'
    cat "$base"/src/main/res/values/public*.xml 2>/dev/null | grep -oE '<public type="id" name="\w+"' | sed -E 's/.*name="(\w+)"/\1/'
  } | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'; echo '</resources>'; } > "$tgt/res-ids/values/ids.xml"
res_args=(-S "$base/src/main/res" -S "$tgt/res-ids")
for d in "$tgt"/aar/*/res; do [ -d "$d" ] && res_args+=(-S "$d"); done
asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
rm -rf "$tgt/generated-sources/r"; mkdir -p "$tgt/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" -I "$fw" -J "$tgt/generated-sources/r" --output-text-symbols "$tgt" -F "$tgt/app.ap_"

# 3. R classes of the libraries (their own symbols) and of the app's other packages
python3 "$base/tools/lib-r.py" "$tgt/R.txt" "$tgt/generated-sources/r" "$aall" "$base/tools/r-packages.txt" "$tgt"/aar/*/

# 4. what Robolectric 4.18.1 reads
cat > "$tgt/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$tgt/app.ap_
android_custom_package=com.cf.awevfx
P

# 5. libsyslog, the JNI stand-in for XLogStore's native side
if [ -f "$base/stubs/libsyslog/syslog.c" ]; then
  jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$tgt/native/libsyslog.so" "$base/stubs/libsyslog/syslog.c"
fi
