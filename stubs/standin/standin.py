#!/usr/bin/env python3
"""Stand-in for the outside services the API server calls, for running it and its tests offline.

This is not the real service: it is a small local replacement, Python 3 standard library only,
listening on 127.0.0.1 only. One program, four HTTP servers (ports in standin.ini):

  oss  - object storage for the Aliyun OSS Java SDK (ALIOSSTool): HEAD (object exists / meta),
         GET and PUT of an object by bucket and key, path-style (/<bucket>/<key>). Objects are
         kept on disk as data/oss/<bucket>/<key>, so what one job writes a later job reads.
         Signed requests must carry the configured access key id (the signature itself is not
         checked); unsigned GET/HEAD are allowed (public read), unsigned PUT is refused.
  mns  - message queue for the Aliyun MNS Java SDK (AliMessageClient): POST /queues/<q>/messages
         puts a message in a configured queue and answers its MessageId and MessageBodyMD5.
         Each message is appended as one JSON line to data/mns/<q>.jsonl (body decoded).
  sms  - the SMS server that com.zenvafen.api.message.MESSAGEXsend posts to: POST /message/xsend
         checks the appid and the signature (sign types normal, md5, sha1, as documented in
         MessageSender.java) and the template, appends the message to data/sms/sent.jsonl and
         answers {"status":"success",...}; otherwise {"status":"error","code":...,"msg":...}.
  tts  - the TTS token server (TTSGettokenSvr): GET /oauth/2.0/token?grant_type=
         client_credentials&client_id=..&client_secret=.. answers {"access_token":..,
         "expires_in":..} for the configured client, HTTP 401 {"error":"invalid_client"} otherwise.

Start from the repository root:  python3 stubs/standin/standin.py
Options: --config FILE (default stubs/standin/standin.ini), --data DIR (default
stubs/standin/data). It prints "standin ready" once every port listens.
"""

import argparse
import base64
import configparser
import hashlib
import hmac
import json
import os
import re
import secrets
import sys
import threading
import time
import uuid
from email.utils import formatdate
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit
from xml.etree import ElementTree

HERE = os.path.dirname(os.path.abspath(__file__))
LOCK = threading.Lock()


def log(service, text):
    sys.stderr.write("[standin %s] %s\n" % (service, text))
    sys.stderr.flush()


def append_jsonl(path, record):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with LOCK:
        with open(path, "a", encoding="utf-8") as f:
            f.write(json.dumps(record, ensure_ascii=False) + "\n")


def xml_escape(text):
    return (str(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace('"', "&quot;"))


# CRC-64/XZ (ECMA-182, reflected), the checksum OSS returns in x-oss-hash-crc64ecma.
_CRC64_TABLE = []
for _i in range(256):
    _c = _i
    for _ in range(8):
        _c = (_c >> 1) ^ 0xC96C5795D7870F42 if _c & 1 else _c >> 1
    _CRC64_TABLE.append(_c)


def crc64ecma(data):
    crc = 0xFFFFFFFFFFFFFFFF
    table = _CRC64_TABLE
    for b in data:
        crc = table[(crc ^ b) & 0xFF] ^ (crc >> 8)
    return crc ^ 0xFFFFFFFFFFFFFFFF


class Handler(BaseHTTPRequestHandler):
    """Common HTTP/1.1 plumbing: body reading (Content-Length or chunked) and replies."""

    protocol_version = "HTTP/1.1"
    service = "?"

    def log_message(self, fmt, *args):
        log(self.service, "%s %s" % (self.address_string(), fmt % args))

    def read_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length > 0 else b""

    def reply(self, status, body=b"", headers=None, content_type=None, head=False):
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(status)
        if content_type:
            self.send_header("Content-Type", content_type)
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if not head and self.command != "HEAD":
            self.wfile.write(body)

    def reply_json(self, status, obj):
        self.reply(status, json.dumps(obj, ensure_ascii=False), content_type="application/json;charset=UTF-8")


# ---------------------------------------------------------------- object storage (OSS)

class OssHandler(Handler):
    service = "oss"
    cfg = None
    root = None

    def oss_error(self, status, code, message, key=None):
        rid = uuid.uuid4().hex.upper()[:24]
        xml = ('<?xml version="1.0" encoding="UTF-8"?>\n<Error>\n  <Code>%s</Code>\n  <Message>%s</Message>\n'
               '  <RequestId>%s</RequestId>\n  <HostId>127.0.0.1</HostId>\n%s</Error>\n'
               % (code, xml_escape(message), rid, "  <Key>%s</Key>\n" % xml_escape(key) if key else ""))
        headers = {"x-oss-request-id": rid, "x-oss-ec": code}
        if self.command == "HEAD":
            # A HEAD reply has no body: the SDK reads the error from this header.
            headers["x-oss-err"] = base64.b64encode(xml.encode("utf-8")).decode("ascii")
        self.reply(status, xml, headers, "application/xml")

    def access_key(self):
        """The access key id a request carries (V1 or V4 header, or presigned query), or None."""
        auth = self.headers.get("Authorization", "")
        m = re.match(r"OSS (\S+?):", auth)
        if m:
            return m.group(1)
        m = re.search(r"Credential=([^/,\s]+)/", auth)
        if m:
            return m.group(1)
        q = parse_qs(urlsplit(self.path).query)
        if "OSSAccessKeyId" in q:
            return q["OSSAccessKeyId"][0]
        if "x-oss-credential" in q:
            return q["x-oss-credential"][0].split("/")[0]
        return None

    def target(self):
        """(bucket, key, file path) from a path-style or virtual-host-style request."""
        path = unquote(urlsplit(self.path).path)
        host = (self.headers.get("Host") or "").rsplit(":", 1)[0]
        m = re.match(r"^(.+)\.(127\.0\.0\.1|localhost)$", host)
        if m:
            bucket, key = m.group(1), path.lstrip("/")
        else:
            parts = path.lstrip("/").split("/", 1)
            bucket, key = parts[0], (parts[1] if len(parts) > 1 else "")
        file = None
        if key and not any(p in ("", ".", "..") for p in key.split("/")):
            file = os.path.join(self.root, bucket, *key.split("/"))
        return bucket, key, file

    def check(self, write):
        """Checks access and the bucket; answers the error and returns None when refused."""
        ak = self.access_key()
        if ak is None and write:
            self.oss_error(403, "AccessDenied", "Anonymous access is forbidden for this operation.")
            return None
        if ak is not None and ak != self.cfg["access_key_id"]:
            self.oss_error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.")
            return None
        bucket, key, file = self.target()
        if bucket not in [b.strip() for b in self.cfg["buckets"].split(",")]:
            self.oss_error(404, "NoSuchBucket", "The specified bucket does not exist.")
            return None
        if not key:
            self.oss_error(405, "MethodNotAllowed", "Only object requests are served by this stand-in.")
            return None
        if file is None:
            self.oss_error(400, "InvalidObjectName", "The specified object is not valid.", key)
            return None
        return bucket, key, file

    def object_headers(self, data, file):
        return {
            "x-oss-request-id": uuid.uuid4().hex.upper()[:24],
            "ETag": '"%s"' % hashlib.md5(data).hexdigest().upper(),
            "Last-Modified": formatdate(os.path.getmtime(file), usegmt=True),
            "x-oss-object-type": "Normal",
            "x-oss-storage-class": "Standard",
            "x-oss-hash-crc64ecma": str(crc64ecma(data)),
            "Accept-Ranges": "bytes",
        }

    def do_HEAD(self):
        self.do_GET()

    def do_GET(self):
        t = self.check(write=False)
        if t is None:
            return
        bucket, key, file = t
        if not os.path.isfile(file):
            self.oss_error(404, "NoSuchKey", "The specified key does not exist.", key)
            return
        with open(file, "rb") as f:
            data = f.read()
        headers = self.object_headers(data, file)
        if self.command == "HEAD":
            # Content-Length of a HEAD reply is the object's size.
            self.send_response(200)
            for k, v in headers.items():
                self.send_header(k, v)
            self.send_header("Content-Type", "application/octet-stream")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            return
        self.reply(200, data, headers, "application/octet-stream")

    def do_PUT(self):
        body = self.read_body()
        t = self.check(write=True)
        if t is None:
            return
        bucket, key, file = t
        md5 = self.headers.get("Content-MD5")
        if md5 and md5 != base64.b64encode(hashlib.md5(body).digest()).decode("ascii"):
            self.oss_error(400, "BadDigest", "The Content-MD5 you specified did not match what we received.", key)
            return
        os.makedirs(os.path.dirname(file), exist_ok=True)
        tmp = file + ".standin-tmp-" + uuid.uuid4().hex
        with open(tmp, "wb") as f:
            f.write(body)
        os.replace(tmp, file)
        headers = self.object_headers(body, file)
        headers["Content-MD5"] = base64.b64encode(hashlib.md5(body).digest()).decode("ascii")
        log(self.service, "stored %s/%s (%d bytes)" % (bucket, key, len(body)))
        self.reply(200, b"", headers)

    def do_POST(self):
        self.read_body()
        self.oss_error(405, "MethodNotAllowed", "Not served by this stand-in.")

    do_DELETE = do_POST


# ---------------------------------------------------------------- message queue (MNS)

class MnsHandler(Handler):
    service = "mns"
    cfg = None
    root = None
    NS = "http://mns.aliyuncs.com/doc/v1"

    def mns_error(self, status, code, message):
        rid = uuid.uuid4().hex.upper()[:24]
        xml = ('<?xml version="1.0" encoding="UTF-8"?>\n<Error xmlns="%s">\n  <Code>%s</Code>\n'
               '  <Message>%s</Message>\n  <RequestId>%s</RequestId>\n  <HostId>http://127.0.0.1</HostId>\n</Error>\n'
               % (self.NS, code, xml_escape(message), rid))
        self.reply(status, xml, {"x-mns-request-id": rid}, "text/xml;charset=UTF-8")

    def do_POST(self):
        body = self.read_body()
        m = re.match(r"^/queues/([^/?]+)/messages$", urlsplit(self.path).path)
        if not m:
            self.mns_error(404, "InvalidArgument", "Only SendMessage is served by this stand-in.")
            return
        queue = unquote(m.group(1))
        am = re.match(r"MNS (\S+?):", self.headers.get("Authorization", ""))
        if not am or am.group(1) != self.cfg["access_key_id"]:
            self.mns_error(403, "InvalidAccessKeyId", "The access Id you provided is not exist.")
            return
        if queue not in [q.strip() for q in self.cfg["queues"].split(",")]:
            self.mns_error(404, "QueueNotExist", "The queue name you provided is not exist.")
            return
        try:
            root = ElementTree.fromstring(body)
        except ElementTree.ParseError:
            self.mns_error(400, "MalformedXML", "The XML you provided was not well-formed.")
            return

        def field(name):
            # The SDK writes its elements in the namespace http://mns.aliyuncs.com/doc/v1.
            for el in root:
                if el.tag.rsplit("}", 1)[-1] == name:
                    return el.text
            return None

        raw = field("MessageBody") or ""
        try:
            # The SDK sends the body Base64-encoded by default (MessageBodyType.BASE64).
            text = base64.b64decode(raw, validate=True).decode("utf-8")
        except Exception:
            text = raw
        msg_id = uuid.uuid4().hex.upper()
        md5 = hashlib.md5(raw.encode("utf-8")).hexdigest().upper()
        record = {
            "MessageId": msg_id,
            "MessageBody": text,
            "MessageBodyMD5": md5,
            "Priority": int(field("Priority") or 8),
            "DelaySeconds": int(field("DelaySeconds") or 0),
            "EnqueueTime": int(time.time() * 1000),
        }
        append_jsonl(os.path.join(self.root, queue + ".jsonl"), record)
        log(self.service, "queued %s in %s: %s" % (msg_id, queue, text[:200]))
        xml = ('<?xml version="1.0" encoding="UTF-8"?>\n<Message xmlns="%s">\n  <MessageId>%s</MessageId>\n'
               '  <MessageBodyMD5>%s</MessageBodyMD5>\n</Message>\n' % (self.NS, msg_id, md5))
        self.reply(201, xml, {"x-mns-request-id": uuid.uuid4().hex.upper()[:24]}, "text/xml;charset=UTF-8")

    def do_GET(self):
        self.mns_error(404, "InvalidArgument", "Only SendMessage is served by this stand-in.")

    do_PUT = do_DELETE = do_GET


# ---------------------------------------------------------------- SMS server

class SmsHandler(Handler):
    service = "sms"
    cfg = None
    root = None

    def do_POST(self):
        body = self.read_body()
        if urlsplit(self.path).path != "/message/xsend":
            self.reply_json(404, {"status": "error", "code": 404, "msg": "not found"})
            return
        form = {k: v[0] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()}
        accounts = dict(p.strip().split(":", 1) for p in self.cfg["accounts"].split(",") if ":" in p)
        projects = [p.strip() for p in self.cfg["projects"].split(",") if p.strip()]
        appid = form.get("appid", "")
        if appid not in accounts:
            return self.fail(101, "unknown appid")
        appkey = accounts[appid]
        sign_type = form.get("sign_type", "normal")
        given = form.get("signature", "")
        if sign_type == "normal":
            expected = appkey
        elif sign_type in ("md5", "sha1"):
            text = "&".join("%s=%s" % (k, form[k]) for k in sorted(form) if k != "signature")
            digest = hashlib.md5 if sign_type == "md5" else hashlib.sha1
            expected = digest((appid + appkey + text + appid + appkey).encode("utf-8")).hexdigest()
        else:
            return self.fail(102, "unknown sign_type")
        if not hmac.compare_digest(given.lower(), expected.lower()):
            return self.fail(103, "invalid signature")
        project = form.get("project", "")
        if project not in projects:
            return self.fail(104, "unknown project")
        to = [t for t in form.get("to", "").split(",") if t]
        if not to:
            return self.fail(105, "no recipient")
        try:
            variables = json.loads(form.get("vars") or "{}")
        except ValueError:
            return self.fail(106, "vars is not JSON")
        send_id = uuid.uuid4().hex
        for phone in to:
            append_jsonl(os.path.join(self.root, "sent.jsonl"), {
                "send_id": send_id, "time": int(time.time() * 1000), "appid": appid,
                "project": project, "to": phone, "vars": variables})
        log(self.service, "sent %s to %s: %s" % (project, ",".join(to), json.dumps(variables)))
        self.reply_json(200, {"status": "success", "send_id": send_id, "fee": len(to)})

    def fail(self, code, msg):
        log(self.service, "refused: %s" % msg)
        self.reply_json(200, {"status": "error", "code": code, "msg": msg})


# ---------------------------------------------------------------- TTS token server

class TtsHandler(Handler):
    service = "tts"
    cfg = None
    root = None

    def do_GET(self):
        if urlsplit(self.path).path != "/oauth/2.0/token":
            self.reply_json(404, {"error": "not_found"})
            return
        q = {k: v[0] for k, v in parse_qs(urlsplit(self.path).query).items()}
        if self.command == "POST":
            body = self.read_body().decode("utf-8")
            q.update({k: v[0] for k, v in parse_qs(body).items()})
        if q.get("grant_type") != "client_credentials":
            self.reply_json(400, {"error": "unsupported_grant_type",
                                  "error_description": "The authorization grant type is not supported"})
            return
        if q.get("client_id") != self.cfg["client_id"]:
            self.reply_json(401, {"error": "invalid_client", "error_description": "unknown client id"})
            return
        if not hmac.compare_digest(q.get("client_secret", ""), self.cfg["client_secret"]):
            self.reply_json(401, {"error": "invalid_client", "error_description": "Client authentication failed"})
            return
        token = "standin." + secrets.token_hex(16)
        log(self.service, "token for %s" % q["client_id"])
        self.reply_json(200, {"access_token": token, "expires_in": 2592000, "scope": "audio_tts_post",
                              "refresh_token": "standin." + secrets.token_hex(16)})

    do_POST = do_GET


def main():
    ap = argparse.ArgumentParser(description="Local stand-in for the outside services (see the module comment).")
    ap.add_argument("--config", default=os.path.join(HERE, "standin.ini"))
    ap.add_argument("--data", default=os.path.join(HERE, "data"))
    args = ap.parse_args()
    cfg = configparser.ConfigParser()
    if not cfg.read(args.config, encoding="utf-8"):
        sys.exit("standin: cannot read config %s" % args.config)
    servers = []
    for name, handler in (("oss", OssHandler), ("mns", MnsHandler), ("sms", SmsHandler), ("tts", TtsHandler)):
        root = os.path.join(os.path.abspath(args.data), name)
        os.makedirs(root, exist_ok=True)
        cls = type(handler.__name__, (handler,), {"cfg": cfg[name], "root": root})
        server = ThreadingHTTPServer(("127.0.0.1", cfg.getint(name, "port")), cls)
        server.daemon_threads = True
        servers.append(server)
        log(name, "listening on 127.0.0.1:%d, data in %s" % (server.server_port, root))
    for server in servers:
        threading.Thread(target=server.serve_forever, daemon=True).start()
    print("standin ready", flush=True)
    try:
        threading.Event().wait()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
