#!/usr/bin/env bash
# Starts the more-apps backend on this machine: PostgreSQL, then parse-server on
# http://localhost:1337/parse with the app's ids, then loads seed.json.
set -euo pipefail
cd "$(dirname "$0")"
export PARSE_APP_ID=YOUR_PARSE_APP_ID PARSE_CLIENT_KEY=YOUR_PARSE_CLIENT_KEY
export PARSE_MASTER_KEY=${PARSE_MASTER_KEY:-ghost-radar-master-key}
[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund

service postgresql start
su postgres -c "createuser parse" 2>/dev/null || true
su postgres -c "psql -q -v pw=parse" <<< "ALTER ROLE parse PASSWORD :'pw';"
su postgres -c "createdb -O parse moreapps" 2>/dev/null || true

if ! curl -sf http://localhost:1337/parse/health >/dev/null; then
  nohup node_modules/.bin/parse-server --appId "$PARSE_APP_ID" --clientKey "$PARSE_CLIENT_KEY" \
    --masterKey "$PARSE_MASTER_KEY" --databaseURI postgres://parse:parse@localhost:5432/moreapps \
    --port 1337 --mountPath /parse > parse-server.log 2>&1 &
  for _ in $(seq 1 60); do
    curl -sf http://localhost:1337/parse/health >/dev/null && break
    sleep 1
  done
fi
curl -sf http://localhost:1337/parse/health >/dev/null || { cat parse-server.log; exit 1; }
node seed.js
