#!/usr/bin/env bash
# Build step before compiling (run by exec-maven-plugin in generate-sources):
# unpacks the AARs, makes R and the resource package with Debian's aapt, prepares the jars kotlinc
# needs, and lays out target/java: src/main/java less the files listed in build/excluded.txt.
set -euo pipefail
T=target
mkdir -p $T/aar-x $T/kt/aar-classes $T/classes $T/test-classes $T/generated-sources/r

# SmartRefreshLayout and the sticky RecyclerView headers are published against the support library:
# their names in AndroidX
S=android/support
JETIFY=($S/annotation/=androidx/annotation/ $S/design/widget/AppBarLayout=com/google/android/material/appbar/AppBarLayout
  $S/design/widget/CoordinatorLayout=androidx/coordinatorlayout/widget/CoordinatorLayout
  $S/v4/content/=androidx/core/content/ $S/v4/graphics/=androidx/core/graphics/
  $S/v4/view/ViewPager=androidx/viewpager/widget/ViewPager $S/v4/view/=androidx/core/view/
  $S/v4/widget/=androidx/core/widget/ $S/v7/widget/RecyclerView=androidx/recyclerview/widget/RecyclerView
  $S/v7/widget/LinearLayoutManager=androidx/recyclerview/widget/LinearLayoutManager $S/v4/util/=androidx/collection/)

for set in main test; do
  for aar in $T/aar/$set/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$set/$(basename "$aar" .aar)
    [ -e "$d/.done" ] && continue
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    # aapt v1 refuses redefined android: attr formats and the <id> element of newer AARs
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*"[[:space:]]+(name="android:)/<attr \1/g' \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    out=$T/classes; [ $set = test ] && out=$T/test-classes
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] || continue
      if [[ $d == */refresh-* ]] || grep -q 'package="com.timehop' "$d/AndroidManifest.xml"; then
        java build/JarFilter.java relocate "$jar" "$jar.x" "${JETIFY[@]}" && mv "$jar.x" "$jar"
      fi
      unzip -qo "$jar" -x 'META-INF/*' -d "$out" >/dev/null 2>&1
      [ $set = main ] && unzip -qo "$jar" -x 'META-INF/*' -d $T/kt/aar-classes >/dev/null 2>&1
    done
    touch "$d/.done"
  done
done

# kotlinc: android-all without its META-INF (Kotlin 1.9 metadata), and the synthetic-views plugin
# relocated from the embeddable compiler's package names to the plain compiler's
[ -e $T/kt/android-all.jar ] || java build/JarFilter.java strip "$ANDROID_ALL" $T/kt/android-all.jar
[ -e $T/kt/kotlin-android-extensions.jar ] || java build/JarFilter.java relocate "$KT_EXT" $T/kt/kotlin-android-extensions.jar \
  org/jetbrains/kotlin/com/intellij/=com/intellij/

# R (final ids, one R per library package) and the resource package Robolectric loads
if [ ! -e $T/resources.ap_ ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer $T/resources.ap_ 2>/dev/null | head -1)" ]; then
  args=(-S src/main/res); pkgs=()
  for d in $T/aar-x/main/*/; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  done
  [ -d src/main/assets ] && args+=(-A src/main/assets)
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    "${args[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
fi

# the sources in the build: src/main/java less build/excluded.txt
rm -rf $T/java && cp -rs "$PWD/src/main/java" $T/java
sed -e '/^\s*#/d' -e '/^\s*$/d' -e "s|^|$T/java/|" build/excluded.txt | xargs -r rm -f
