// Stand-in for the app's hosted Parse backend: settings shared by the local
// Parse Server (index.js), its cloud code (cloud/main.js) and its seed (seed.js).
const path = require('path');

const port = 1337;
const dbPort = process.env.PARSE_DB_PORT || 5432; // start.sh passes the cluster's port

module.exports = {
  host: '127.0.0.1',
  port,
  appId: 'miraispanish',
  appName: 'miraispanish',
  clientKey: 'miraispanish-client-key',
  masterKey: 'miraispanish-local-master-key',
  serverURL: `http://127.0.0.1:${port}/parse`,
  databaseURI: `postgres://miraispanish:miraispanish@127.0.0.1:${dbPort}/miraispanish`,
  // content/make.sh OUTDIR writes OUTDIR/downloads/*.zip; start.sh uses OUTDIR = content-out
  downloadsDir: path.join(__dirname, 'content-out', 'downloads'),
  downloadsURL: `http://127.0.0.1:${port}/files-download`,
  mailDir: path.join(__dirname, 'mail'),
};
