// Stand-in for the app's back end: a real Parse Server (one app id per process) on PostgreSQL,
// plus, on the REST instance, plain stand-ins for other servers' endpoints (routeToGpx, Baidu, Strava).
// Usage: node server.js rest|sdk
const path = require('path');
const fs = require('fs');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

const INSTANCES = {
  rest: { port: 1337, appId: 'YOUR_APPLICATION_ID', restAPIKey: 'YOUR_REST_API_KEY', db: 'alphaapp_rest' },
  sdk: { port: 1338, appId: 'YOUR_PARSE_APP_ID', db: 'alphaapp_sdk' },
};
const name = process.argv[2];
const inst = INSTANCES[name];
if (!inst) {
  console.error('usage: node server.js rest|sdk');
  process.exit(2);
}
const DB_URL = process.env.ALPHAAPP_DB_URL || 'postgres://alphaapp:alphaapp@127.0.0.1:5432/';
const MOUNT = '/api/cyclingapp';
const serverURL = `http://127.0.0.1:${inst.port}${MOUNT}`;

// The files adapter writes under ./files relative to the working directory.
const dataDir = path.join(__dirname, 'data');
fs.mkdirSync(dataDir, { recursive: true });
process.chdir(dataDir);

function standIns(app) {
  // Map server: GET /map/routeToGpx?url=... -> the route's name and an (empty) GPX track named after it.
  app.get('/map/routeToGpx', (req, res) => {
    const url = String(req.query.url || '');
    const name = url.split(/[/?#=]/).filter(Boolean).pop() || 'route';
    const esc = name.replace(/[<>&"']/g, (c) => `&#${c.charCodeAt(0)};`);
    res.json({ url: url, name: name, gpx: `<gpx version="1.1"><trk><name>${esc}</name></trk></gpx>` });
  });

  // Baidu direction API: origin/destination echoed back in Baidu's shape ("lat,lng" becomes a point).
  const point = (s) => {
    const m = /^\s*(-?[\d.]+)\s*,\s*(-?[\d.]+)\s*$/.exec(s || '');
    return m ? { lat: Number(m[1]), lng: Number(m[2]) } : undefined;
  };
  app.get('/direction/v1', (req, res) => {
    const q = req.query;
    res.json({
      status: 0,
      message: 'ok',
      type: 2,
      result: {
        origin: { cname: q.origin_region, wd: q.origin, originPt: point(q.origin) },
        destination: { cname: q.destination_region, wd: q.destination, destinationPt: point(q.destination) },
        routes: [],
      },
    });
  });

  // Strava token exchange (the OAuth redirect target); the request line may carry an absolute URL.
  app.use((req, res, next) => {
    const u = new URL(req.url, `http://${req.headers.host || '127.0.0.1'}`);
    if (u.pathname !== '/strava' || req.method !== 'GET') return next();
    const code = u.searchParams.get('code');
    if (!code) return res.status(400).json({ message: 'code missing' });
    res.json({
      access_token: 'token-' + code,
      athlete: {
        firstname: u.searchParams.get('firstname') || 'Athlete',
        lastname: u.searchParams.get('lastname') || code,
      },
    });
  });
}

// The back end keeps each user's totals (read by the my page): a new ride (class Activity) with a
// UserId adds its Distance and TotalTime and one ride to that user; an update of a ride changes nothing.
function keepUserTotals(Parse) {
  Parse.Cloud.afterSave('Activity', async (req) => {
    const ride = req.object;
    if (ride.existed() || !ride.get('UserId')) return;
    const user = Parse.User.createWithoutData(ride.get('UserId'));
    user.increment('totalDistance', Number(ride.get('Distance')) || 0);
    user.increment('totalTime', Number(ride.get('TotalTime')) || 0);
    user.increment('rideTimes', 1);
    await user.save(null, { useMasterKey: true });
  });
}

async function main() {
  const server = new ParseServer({
    appId: inst.appId,
    restAPIKey: inst.restAPIKey,
    masterKey: 'alphaapp-master-' + name,
    databaseURI: DB_URL + inst.db,
    serverURL: serverURL,
    publicServerURL: serverURL,
    filesAdapter: new FSFilesAdapter({ filesSubDirectory: name }),
    fileUpload: { enableForPublic: true, enableForAnonymousUser: true, enableForAuthenticatedUser: true },
    allowClientClassCreation: true,
    encodeParseObjectInCloudFunction: true,
    enableInsecureAuthAdapters: false,
    cloud: name === 'rest' ? keepUserTotals : undefined,
  });
  await server.start();
  const app = express();
  if (name === 'rest') standIns(app);
  // The app asks for every row with limit=-1 (CalendarActivity); PostgreSQL refuses a negative
  // LIMIT, so such a limit is dropped.
  app.use(MOUNT, (req, res, next) => {
    if (Number(req.query.limit) < 0) delete req.query.limit;
    next();
  });
  app.use(MOUNT, server.app);
  app.listen(inst.port, '127.0.0.1', () => console.log(`${name}: ${inst.appId} on ${serverURL}`));
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
