#!/usr/bin/env bash
# Installs what is missing, starts the backend stand-in, builds the app and runs all tests, then
# stops the backend.
set -euo pipefail
cd "$(dirname "$0")"
bash build/install.sh
bash stubs/parse-server/start.sh
trap 'bash stubs/parse-server/stop.sh' EXIT
mvn -B test
