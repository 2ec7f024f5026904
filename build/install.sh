#!/usr/bin/env bash
# Installs what the build and the backend stand-in need and are missing on a fresh Debian machine
# (PostgreSQL comes through stubs/parse-server/start.sh).
set -euo pipefail
sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
command -v sqlite3 >/dev/null || missing+=(sqlite3)
command -v zip >/dev/null || missing+=(zip)
if [ ${#missing[@]} -gt 0 ]; then
  $sudo apt-get update -q && $sudo apt-get install -y -q "${missing[@]}"
fi
