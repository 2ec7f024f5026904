#!/usr/bin/env bash
# Stand-in for the app's hosted Parse backend: stops what start.sh started,
# the Parse Server (by its pid file) and PostgreSQL only if start.sh started it.
set -uo pipefail
here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
run="$here/run"

if [ -f "$run/server.pid" ]; then
  pid="$(cat "$run/server.pid")"
  if kill -0 "$pid" 2>/dev/null && tr '\0' ' ' < "/proc/$pid/cmdline" | grep -q 'node index.js'; then
    kill "$pid"
    for _ in $(seq 15); do kill -0 "$pid" 2>/dev/null || break; sleep 1; done
    kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
    echo "Stopped Parse Server (pid $pid)"
  else
    echo "Parse Server (pid $pid) was not running"
  fi
  rm -f "$run/server.pid"
else
  echo "No Parse Server pid file; nothing to stop"
fi

if [ -f "$run/pg-started" ]; then
  read -r ver name < "$run/pg-started"
  pg_ctlcluster "$ver" "$name" stop && echo "Stopped PostgreSQL $ver/$name"
  rm -f "$run/pg-started"
fi
