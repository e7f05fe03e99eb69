#!/usr/bin/env python3
"""Stand-in for the app's update server, on this machine.

Zips a data folder (conf and icons) under a version number, with directory entries, as
DownloadTask.RefreshNewData unpacks it, writes the version document that lists the zip, and
serves both on localhost, where the app's update_url setting points.

    python3 stubs/update-server/server.py DATA_DIR VERSION [PORT]
"""
import functools
import http.server
import json
import os
import sys
import tempfile
import zipfile


def main():
    data_dir, version = sys.argv[1], int(sys.argv[2])
    port = int(sys.argv[3]) if len(sys.argv) > 3 else 8765
    www = tempfile.mkdtemp(prefix="update-server-")
    zip_name = "data-%d.zip" % version
    with zipfile.ZipFile(os.path.join(www, zip_name), "w") as zf:
        for folder, _, files in os.walk(data_dir):
            arc = os.path.join("data", os.path.relpath(folder, data_dir)).replace(os.sep, "/")
            arc = "data" if arc == "data/." else arc
            zf.writestr(arc + "/", b"")
            for name in sorted(files):
                zf.write(os.path.join(folder, name), arc + "/" + name)
    with open(os.path.join(www, "version"), "w") as f:
        json.dump({"version": version, "servers": ["http://localhost:%d/%s" % (port, zip_name)]}, f)
    handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=www)
    server = http.server.ThreadingHTTPServer(("127.0.0.1", port), handler)
    print("serving version %d at http://localhost:%d/version" % (version, port), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
