#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# has written the AAR lists. It:
#   1. unpacks every AAR of the resolved closure into target/aar/<artifact>-<version>/
#   2. puts each AAR's classes.jar (and libs/*.jar) into target/classes (compile/runtime scope AARs)
#      or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#   3. runs aapt: app res + every library res -> target/app-resources.ap_ (for Robolectric),
#      the app's R.java and R.txt; then writes an R.java for every library package from the
#      library's own R.txt with the app's final ids
#   4. compiles the R classes into target/classes, so kotlinc and javac see them as classes
# Usage: android-prep.sh <basedir> <file for aapt -I> <app package>
set -euo pipefail
base=$1; framework=$2; app_pkg=$3
t=$base/target
main_list=$t/aar-main.txt   # AARs of compile+runtime scope, in Maven's class path order
test_list=$t/aar-test.txt   # AARs of all scopes
stamp=$t/android-prep.stamp

# Skip when nothing changed since the last run (a clean target/ always runs it).
if [ -f "$stamp" ] && [ -z "$(find "$main_list" "$test_list" "$base/src/main/res" \
      "$base/src/main/AndroidManifest.xml" "$0" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  echo "android-prep: up to date"; exit 0
fi

# Resources written for aapt2 (by AGP, or by hand in a Gradle project) use forms that aapt (v1)
# rejects; rewrite them in place (always on copies under target/):
#   values:  <id name="x"/>                        -> <item type="id" name="x"/>
#   values:  <attr format="..." name="android:x"/> -> <attr name="android:x"/>  (framework attrs keep their own format)
#   values:  <dimen name="x">30%</dimen>           -> <item name="x" type="dimen" format="fraction">30%</item>
#   others:  "@id/x" (a forward reference)         -> "@+id/x"
#   <macro name="m">v</macro> (aapt2 only, e.g. material 1.6+): every @macro/m is replaced by v,
#   as aapt2 does at compile time, and the <macro> elements are dropped
normalize_res() {
  perl -e '
    my $dir = shift; my %m;
    my @files = grep { length } split /\n/, `find "$dir" -name "*.xml"`;
    for my $f (grep { m{/values[^/]*/} } @files) {
      open my $h, "<", $f or die; local $/; my $t = <$h>;
      while ($t =~ m{<macro name="([^"]+)">(.*?)</macro>}sg) { $m{$1} = $2 }
    }
    exit 0 unless %m;
    for (1..5) { for my $k (keys %m) { $m{$k} =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge } }
    for my $f (@files) {
      open my $h, "<", $f or die; local $/; my $t = <$h>; close $h; my $o = $t;
      $t =~ s{[ \t]*<macro name="[^"]+">.*?</macro>\n?}{}sg;
      $t =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge;
      if ($t ne $o) { open my $w, ">", $f or die; print $w $t; close $w }
    }' "$1"
  find "$1" -path '*/values*/*.xml' -exec perl -pi -e \
    's{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
     s{<attr format="[^"]*" name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
     s{<attr name="(android:[^"]+)" format="[^"]*"\s*/>}{<attr name="$1"/>}g;
     s{<dimen name="([^"]+)">([-\d.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g' {} +
  find "$1" -name '*.xml' -not -path '*/values*/*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
}

# Library resources newer than the framework aapt links against (-I). With Debian's framework-res.apk
# (API 29), androidx.core >= 1.7 and material >= 1.5 name API 30+ framework things (android:lStar,
# @android:color/system_*). On the library copies only (never on the app's res):
#   - resource directories qualified -vN with N above the framework's API level are dropped (material's
#     values-v31, color-v31): at run time the base resources apply, as on an API 29/30 device;
#   - <attr name="android:X"/> in a <declare-styleable>, X unknown to the framework (androidx.core's
#     ColorStateListItem has android:lStar), becomes a private <attr name="android_X">: aapt names its index
#     R.styleable.<S>_android_X as before, so library code that reads it (ColorStateListInflaterCompat does on
#     sdk >= 31) gets a valid index whose value is never set, as on a device that lacks X;
#   - <item name="android:X"> in styles and android:X="..." in other XML, X unknown, are dropped (a framework
#     without X ignores them). Framework resources (@android:type/name) that are missing are left to aapt to report.
fw_api=$(aapt dump badging "$framework" | sed -n "s/^package: .*versionCode='\([0-9]*\)'.*/\1/p")
aapt dump resources "$framework" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:attr\/\([^:]*\):.*/\1/p' \
  > "$t/framework-attrs.txt"
strip_newer_res() {
  perl -e '
    my ($api, $attrs, $dir) = @ARGV; my %fw; $api =~ /^\d+$/ or die "framework API level unknown\n";
    open my $a, "<", $attrs or die; while (<$a>) { chomp; $fw{$_} = 1 } %fw or die "no framework attrs\n";
    opendir my $dh, $dir or die;
    for (readdir $dh) { if (/-v(\d+)$/ && $1 > $api) { system("rm", "-rf", "$dir/$_"); print STDERR "android-prep: dropped $dir/$_\n" } }
    for my $f (grep { length } split /\n/, `find "$dir" -name "*.xml"`) {
      open my $h, "<", $f or die; local $/; my $t = <$h>; close $h; my $o = $t;
      if ($f =~ m{/values[^/]*/[^/]+$}) {
        $t =~ s{<attr name="android:(\w+)"\s*/>}{$fw{$1} ? $& : "<attr name=\"android_$1\" format=\"reference\"/>"}ge;
        $t =~ s{[ \t]*<item name="android:(\w+)"[^>]*>[^<]*</item>\n?}{$fw{$1} ? $& : ""}ge;
      } else {
        $t =~ s{\s+android:(\w+)\s*=\s*"[^"]*"}{$fw{$1} ? $& : ""}ge;
      }
      next if $t eq $o;
      open my $w, ">", $f or die; print $w $t; close $w; print STDERR "android-prep: API $api lacks attrs used in $f\n";
    }' "$fw_api" "$t/framework-attrs.txt" "$1"
}

split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
mkdir -p "$t/aar" "$t/classes" "$t/test-classes"
res_args=(); rm -rf "$t/rtxt"; mkdir -p "$t/rtxt"
while read -r aar; do
  name=$(basename "$aar" .aar); dir=$t/aar/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  if grep -qxF "$aar" <(split "$main_list"); then dest=$t/classes; else dest=$t/test-classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest"
  done
  if [ "$dest" = "$t/classes" ]; then
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      normalize_res "$dir/res"; strip_newer_res "$dir/res"; res_args+=(-S "$dir/res")
    fi
    # every library whose code may read its own R (R.txt not empty) gets an R class
    if [ -s "$dir/R.txt" ]; then
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && cat "$dir/R.txt" >> "$t/rtxt/$pkg"
    fi
  fi
done < <(split "$test_list")

# the app's own res, on a copy
rm -rf "$t/app-res"; cp -r "$base/src/main/res" "$t/app-res"; normalize_res "$t/app-res"

gen=$t/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
# The app's res comes first: the first -S wins when two define the same resource.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$t/app-res" "${res_args[@]}" \
  -J "$gen" --custom-package "$app_pkg" \
  --output-text-symbols "$t" -F "$t/app-resources.ap_"

# An R class for each library package, holding the symbols of that library's R.txt with the
# final ids from the app's R.txt (what aapt --extra-packages does, but ~20x less code: that
# option writes every symbol into every package, 80+ MB of Java for these libraries).
gen_lib_r() { # <final R.txt> <library R.txt> <package> <out R.java>
  awk -v pkg="$3" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; arr[k] = ($1 == "int[]"); next }
    { k = $2 " " $3
      if (!(k in val)) { missing++; next }
      if (seen[k]++) next
      body[$2] = body[$2] "    public static final int" (arr[k] ? "[] " : " ") $3 " = " val[k] ";\n" }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}"
      # symbols of older versions of its dependencies (R.txt of a library built with transitive R),
      # and resources defined only in -vN directories dropped by strip_newer_res (no class reads them)
      if (missing) printf "android-prep: %s: %d symbols absent from the final table, skipped\n", pkg, missing > "/dev/stderr"
    }' "$1" "$2" > "$4"
}
for rtxt in "$t"/rtxt/*; do   # one file per package: the R.txt of every AAR with that package
  pkg=$(basename "$rtxt"); mkdir -p "$gen/${pkg//.//}"
  gen_lib_r "$t/R.txt" "$rtxt" "$pkg" "$gen/${pkg//.//}/R.java"
done

javac_bin=javac; [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/javac" ] && javac_bin=$JAVA_HOME/bin/javac
find "$gen" -name R.java > "$t/r-sources.txt"
"$javac_bin" -nowarn -encoding UTF-8 --release 17 -d "$t/classes" @"$t/r-sources.txt"
echo "android-prep: $(split "$test_list" | wc -l) AARs, $(wc -l < "$t/r-sources.txt") R classes"
touch "$stamp"
