#!/bin/bash
# Runs in generate-sources (see pom.xml): puts the AARs' classes on the class path, makes the R
# classes and the resource apk with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
TARGET="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR="$TARGET/aar"
LIBRES="$TARGET/aar-res"
GEN="$TARGET/generated-sources/aapt"
mkdir -p "$TARGET/classes" "$LIBRES" "$GEN" "$TARGET/test-classes/com/android/tools"

# 1. Each AAR is unpacked; its classes.jar and libs/*.jar go into target/classes, as an APK carries them.
for file in "$AAR"/*.aar; do
  dir="${file%.aar}/"
  stamp="$dir/.unpacked"
  [ -f "$stamp" ] && continue
  unzip -qqo "$file" -d "$dir"
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && { unzip -qqo "$jar" -d "$TARGET/classes" -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || [ $? -eq 11 ]; }
  done
  touch "$stamp"
done

for file in "$TARGET"/aar-test/*.aar; do
  [ -f "$file" ] || continue
  unzip -qqo -j "$file" classes.jar -d "${file%.aar}"
  unzip -qqo "${file%.aar}/classes.jar" -d "$TARGET/test-classes" -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || [ $? -eq 11 ]
done

# 2. The AARs' res, rewritten for aapt v1 (see shared notes): no <macro>, long <item type="id">,
#    no android:lStar, one copy of an attr repeated in one declare-styleable.
python3 "$ROOT/build/fix_res.py" "$AAR" "$LIBRES"

# 3. One aapt call: R for the app and for every package whose R the code or an AAR uses.
packages=$(cat "$LIBRES/packages.txt")
own=$(grep -rhoE '^import [a-z][a-z0-9_.]*\.R;?$' "$ROOT/src/main/java" "$ROOT/stubs" 2>/dev/null \
  | sed -E 's/^import //; s/\.R;?$//' | sort -u)
# Packages whose files use their own R without importing it.
own="$own com.ralsato.common_base com.ralbenex.accountservices com.ralbenex.accountservices.logic com.ralbenex.accountservices.ui"
handwritten=$(cd "$ROOT/src/main/java" && find . -name R.java | sed -E 's|^\./||; s|/R\.java$||; s|/|.|g')
extra=""
for p in $packages $own; do
  [ "$p" = "com.melbeno.idphoto" ] && continue
  echo "$handwritten" | grep -qx "$p" && continue
  case ":$extra:" in *":$p:"*) ;; *) extra="${extra:+$extra:}$p" ;; esac
done
resargs=(-S "$ROOT/src/main/res")
for d in $(cat "$LIBRES/order.txt"); do resargs+=(-S "$LIBRES/$d"); done
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${resargs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$extra" \
  -F "$TARGET/resources.ap_"
python3 "$ROOT/build/lstar_r.py" "$GEN" "$LIBRES/lstar.txt"

# 4. The stand-in for the project's absent native library (stubs/native), on java.library.path.
JAVA_HOME="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p "$TARGET/native"
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  -o "$TARGET/native/libbigger_as.so" "$ROOT/stubs/native/bigger_as.c"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.melbeno.idphoto
PROPS
