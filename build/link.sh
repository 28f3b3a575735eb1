#!/usr/bin/env bash
# Puts the library AARs' classes on the class path and links the app's and the libraries' resources
# with Debian's aapt into R classes and target/resources.ap_ (the resource package Robolectric loads).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/ids
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r $t/ids/values
res=() pkgs=()
for a in $t/aars/*.aar $t/test-aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -q -o "$a" -d "$d"
  out=$t/classes
  case $a in $t/test-aars/*) out=$t/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $out -x 'META-INF/*'
  done
  [ $out = $t/classes ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1)")
  if [ -d "$d"/res ]; then
    # aapt 10 reads neither <id name=".."/> nor a format on a styleable's android: attribute.
    find "$d"/res -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    res+=(-S "$d"/res)
  fi
done
# Library layouts refer to ids declared later in the merge: declare every @+id up front.
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $t/aar/*/res 2>/dev/null | sort -u |
    sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > $t/ids/values/ids.xml
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -S $t/ids \
  -A src/main/assets -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
