#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aar, pins the IDs of app.resources in a public.xml, and makes R and the resource apk with
# Debian's aapt. Robolectric finds the apk through com/android/tools/test_config.properties.
set -euo pipefail
t=target
rm -rf "$t/aar/x" "$t/generated-sources/r" "$t/public"
mkdir -p "$t/aar/x" "$t/generated-sources/r" "$t/public/values" "$t/classes" "$t/test-classes/com/android/tools"

res=() packages=()
for aar in "$t"/aar/*.aar; do
  dir="$t/aar/x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  # androidx.test:monitor comes with Robolectric and belongs to the tests only
  case $aar in */monitor-*|*/espresso-*) classes="$t/test-classes" ;; *) classes="$t/classes" ;; esac
  [[ -f $dir/classes.jar ]] && unzip -q -o "$dir/classes.jar" -d "$classes"
  [[ -d $dir/res ]] && res+=(-S "$dir/res")
  [[ -s $dir/R.txt ]] && packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done

# One <public/> per constant of DrawableRes, LayoutRes and StringRes: name and value stand on
# the same line or on two, so the name is kept until its value comes.
{
  echo '<resources>'
  for type in drawable layout string; do
    class=src/main/java/app/resources/${type^}Res.java
    awk -v type="$type" '/public static final int/ { name = $5 }
      match($0, /= *0x[0-9a-fA-F]+/) { id = substr($0, RSTART, RLENGTH); sub(/= */, "", id)
        printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, id }' "$class"
  done
  echo '</resources>'
} > "$t/public/values/public.xml"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$t/public" -S src/main/res "${res[@]}" \
  -J "$t/generated-sources/r" -F "$t/app.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/$t/assets
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.solredex.netprotectfirewall
PROPS
