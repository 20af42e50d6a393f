// Loads seed.json into the running parse-server, each table emptied first.
const seed = require('./seed.json');
const url = process.env.PARSE_SERVER_URL || 'http://localhost:1337/parse';
const headers = {
  'X-Parse-Application-Id': process.env.PARSE_APP_ID,
  'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY,
  'Content-Type': 'application/json',
};

async function call(method, path, body) {
  const res = await fetch(url + path, { method, headers, body: body && JSON.stringify(body) });
  if (!res.ok) throw new Error(`${method} ${path}: ${res.status} ${await res.text()}`);
  return res.json();
}

(async () => {
  for (const [table, rows] of Object.entries(seed)) {
    const { results } = await call('GET', `/classes/${table}?limit=1000`);
    for (const row of results) await call('DELETE', `/classes/${table}/${row.objectId}`);
    for (const row of rows) await call('POST', `/classes/${table}`, row);
  }
  console.log('seeded', Object.keys(seed).join(', '));
})().catch((e) => { console.error(e.message); process.exit(1); });
