#!/usr/bin/env bash
# Local MariaDB for the game server: 127.0.0.1:3307, database/user/password "game".
# Installs mariadb-server if missing, starts mariadbd on <repo>/.db/data, then reloads db/schema.sql + db/data.sql.
# Usage: bash db/db.sh        (start if needed + reload)
#        bash db/db.sh stop   (stop the server this script started)
set -euo pipefail

DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
REPO="$(dirname "$DIR")"
BASE="$REPO/.db"
DATA="$BASE/data"
PORT=3307
SOCK="$BASE/mysqld.sock"
[ ${#SOCK} -lt 100 ] || SOCK="/tmp/game-mariadb-$PORT.sock"	# unix socket path limit
PID="$BASE/mysqld.pid"
LOG="$BASE/error.log"
RUNUSER="$(id -un)"

# something answers on the port (a refused login also proves a live server)
alive() {
	local out
	out="$(mariadb-admin --no-defaults --protocol=tcp -h127.0.0.1 -P$PORT -ugame -pgame --connect-timeout=2 ping 2>&1)" && return 0
	echo "$out" | grep -qE "Access denied|not allowed to connect|\b10(45|44)\b|\b1130\b"
}

if [ "${1:-}" = stop ]; then
	[ -f "$PID" ] && kill "$(cat "$PID")" 2>/dev/null || true
	for _ in $(seq 1 60); do [ -f "$PID" ] || break; sleep 0.5; done
	exit 0
fi

# 1. install
if [ ! -x /usr/sbin/mariadbd ]; then
	echo "db.sh: installing mariadb-server"
	SUDO=""; [ "$(id -u)" -eq 0 ] || SUDO=sudo
	$SUDO env DEBIAN_FRONTEND=noninteractive apt-get update -q
	$SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y -q --no-install-recommends mariadb-server mariadb-client
fi

# 2. start (unless something already answers on the port)
if ! alive; then
	mkdir -p "$BASE"
	if [ ! -d "$DATA/mysql" ]; then
		echo "db.sh: creating data directory $DATA"
		rm -rf "$DATA"
		mariadb-install-db --no-defaults --user="$RUNUSER" --datadir="$DATA" --auth-root-authentication-method=socket \
			--skip-test-db >"$BASE/install.log" 2>&1 || { cat "$BASE/install.log"; exit 1; }
	fi
	echo "db.sh: starting mariadbd on 127.0.0.1:$PORT"
	nohup /usr/sbin/mariadbd --no-defaults --user="$RUNUSER" --datadir="$DATA" --port=$PORT --bind-address=127.0.0.1 \
		--socket="$SOCK" --pid-file="$PID" --log-error="$LOG" --skip-name-resolve --skip-log-bin \
		--character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci \
		--innodb-buffer-pool-size=64M --max-connections=200 </dev/null >/dev/null 2>&1 &
	for i in $(seq 1 120); do
		alive && break
		[ "$i" -eq 120 ] && { echo "db.sh: mariadbd did not answer on port $PORT"; tail -n 30 "$LOG" 2>/dev/null; exit 1; }
		sleep 0.5
	done
fi

# 3. database + user (admin via our own socket; else the game user over TCP, which has all rights on game.*)
if [ -S "$SOCK" ] && mariadb --no-defaults -S "$SOCK" -uroot -e 'select 1' >/dev/null 2>&1; then
	ADMIN=(mariadb --no-defaults -S "$SOCK" -uroot)
elif [ -S "$SOCK" ] && mariadb --no-defaults -S "$SOCK" -u"$RUNUSER" -e 'select 1' >/dev/null 2>&1; then
	ADMIN=(mariadb --no-defaults -S "$SOCK" -u"$RUNUSER")
else
	ADMIN=(mariadb --no-defaults --protocol=tcp -h127.0.0.1 -P$PORT -ugame -pgame)
fi
if [ "${ADMIN[3]}" = "$SOCK" ]; then
	"${ADMIN[@]}" <<'SQL'
CREATE USER IF NOT EXISTS 'game'@'127.0.0.1' IDENTIFIED BY 'game';
CREATE USER IF NOT EXISTS 'game'@'localhost' IDENTIFIED BY 'game';
ALTER USER 'game'@'127.0.0.1' IDENTIFIED BY 'game';
ALTER USER 'game'@'localhost' IDENTIFIED BY 'game';
GRANT ALL PRIVILEGES ON `game%`.* TO 'game'@'127.0.0.1';
GRANT ALL PRIVILEGES ON `game%`.* TO 'game'@'localhost';
FLUSH PRIVILEGES;
SQL
fi

# 4. clean reload (DB_NAME=game_x loads a database of one's own beside the default game)
NAME="${DB_NAME:-game}"
"${ADMIN[@]}" -e "DROP DATABASE IF EXISTS $NAME; CREATE DATABASE $NAME CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;"
for f in schema.sql data.sql; do
	[ -f "$DIR/$f" ] || continue
	"${ADMIN[@]}" --default-character-set=utf8mb4 "$NAME" <"$DIR/$f"
done
echo "db.sh: database $NAME ready on 127.0.0.1:$PORT ($(mariadb --no-defaults --protocol=tcp -h127.0.0.1 -P$PORT -ugame -pgame -N -e \
	"select count(*) from information_schema.tables where table_schema='$NAME'") tables)"
