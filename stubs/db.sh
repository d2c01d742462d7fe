#!/usr/bin/env bash
# Stand-in for the host server's database (stubs/): installs Debian's PostgreSQL when missing, starts it, and creates
# anew the host's database (stand-in schema, then the plug-in's schema) and the external payroll database that
# process/SIAEmployeeSync reads. Settings: PGHOST, PGPORT, PGDATABASE, PGUSER, PGPASSWORD (default: this machine).
set -euo pipefail
cd "$(dirname "$0")/.."
export PGHOST=${PGHOST:-localhost} PGPORT=${PGPORT:-5432} PGDATABASE=${PGDATABASE:-coposa}
export PGUSER=${PGUSER:-coposa} PGPASSWORD=${PGPASSWORD:-coposa}
if ! command -v pg_ctlcluster >/dev/null || [ -z "$(ls /usr/lib/postgresql 2>/dev/null)" ]; then
	apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
version=$(ls /usr/lib/postgresql | sort -n | tail -1)
[ -n "$(pg_lsclusters -h | awk -v v="$version" '$1 == v')" ] || pg_createcluster "$version" main >/dev/null
pg_ctlcluster "$version" main start >/dev/null 2>&1 || true
until pg_isready -q -h localhost -p "$PGPORT"; do sleep 1; done
admin() { su postgres -c "PGOPTIONS='-c client_min_messages=warning' psql -q -v ON_ERROR_STOP=1 -h /var/run/postgresql -p $PGPORT -U postgres -d postgres $*"; }
admin "-c \"DROP DATABASE IF EXISTS $PGDATABASE\" -c \"DROP DATABASE IF EXISTS ${PGDATABASE}_ext\""
admin "-c \"DROP ROLE IF EXISTS $PGUSER\" -c \"CREATE ROLE $PGUSER LOGIN PASSWORD '$PGPASSWORD'\""
admin "-c \"CREATE DATABASE $PGDATABASE OWNER $PGUSER\" -c \"CREATE DATABASE ${PGDATABASE}_ext OWNER $PGUSER\""
psql -q -v ON_ERROR_STOP=1 -f stubs/schema.sql -f src/main/sql/schema.sql
psql -q -v ON_ERROR_STOP=1 -d "${PGDATABASE}_ext" -f stubs/external.sql
echo "Database $PGDATABASE ready on $PGHOST:$PGPORT"
