#!/usr/bin/env python3
"""Stand-in for an Odoo server's XML-RPC API, for tests.

Serves /xmlrpc/2/common (version, login, authenticate) and /xmlrpc/2/object
(execute_kw with fields_get, search, search_count, read, search_read) over the
in-memory models in MODELS. Every answer is computed from that data.

Usage: python3 stubs/odoo_stub.py PORT [VERSION]   (PORT 0 picks a free port)
VERSION is the server version to report (17.0 by default); from 18.2 on, the groups
of a user are in the field group_ids of res.users, before it in groups_id.
It prints "listening on PORT" once it accepts calls, then one JSON line per call.
"""
import fnmatch
import json
import sys
import traceback
from xmlrpc.client import Fault
from xmlrpc.server import MultiPathXMLRPCServer, SimpleXMLRPCDispatcher, SimpleXMLRPCRequestHandler

DATABASE = "db"
USERS = {"admin": ("secret", 2)}
VERSION = "17.0"

# Each model: its fields (Odoo field attributes) and its records (many2one as an id,
# x2many as a list of ids, False for no value).
MODELS = {
    "res.partner": {
        "fields": {
            "id": {"type": "integer", "string": "ID", "readonly": True},
            "name": {"type": "char", "string": "Name", "required": True},
            "ref": {"type": "char", "string": "Reference", "help": "Internal reference"},
            "employee_count": {"type": "integer", "string": "Employees"},
            "is_company": {"type": "boolean", "string": "Is a Company"},
            "parent_id": {"type": "many2one", "string": "Related Company", "relation": "res.partner"},
            "category_id": {"type": "many2many", "string": "Tags", "relation": "res.partner.category"},
            "display_name": {"type": "char", "string": "Display Name", "readonly": True, "store": False},
        },
        "records": [
            {"id": 1, "name": "Acme, Inc.", "ref": "A1", "employee_count": 50, "is_company": True,
             "parent_id": False, "category_id": [1, 2]},
            {"id": 2, "name": "Alice Brown", "ref": False, "employee_count": 0, "is_company": False,
             "parent_id": 1, "category_id": [2]},
            {"id": 3, "name": "Bob & Sons", "ref": "B3", "employee_count": 7, "is_company": True,
             "parent_id": False, "category_id": []},
            {"id": 4, "name": "anna smith", "ref": False, "employee_count": 0, "is_company": False,
             "parent_id": 3, "category_id": [1]},
            {"id": 5, "name": "Carl", "ref": "C5", "employee_count": 2, "is_company": False,
             "parent_id": 1, "category_id": [1, 3]},
        ],
    },
    "res.partner.category": {
        "fields": {
            "id": {"type": "integer", "string": "ID", "readonly": True},
            "name": {"type": "char", "string": "Tag Name", "required": True},
        },
        "records": [{"id": 1, "name": "Customer"}, {"id": 2, "name": "Supplier"}, {"id": 3, "name": "VIP"}],
    },
    "ir.model": {
        "fields": {
            "id": {"type": "integer", "string": "ID", "readonly": True},
            "model": {"type": "char", "string": "Model", "required": True},
            "name": {"type": "char", "string": "Model Description"},
        },
        "records": [{"id": 10, "model": "res.partner", "name": "Contact"},
                    {"id": 11, "model": "res.partner.category", "name": "Partner Tags"},
                    {"id": 12, "model": "ir.model", "name": "Models"}],
    },
    "ir.model.access": {
        "fields": {
            "id": {"type": "integer", "string": "ID", "readonly": True},
            "model_id": {"type": "many2one", "string": "Model", "relation": "ir.model"},
            "group_id": {"type": "many2one", "string": "Group", "relation": "res.groups"},
            "perm_read": {"type": "boolean", "string": "Read Access"},
            "perm_write": {"type": "boolean", "string": "Write Access"},
            "perm_create": {"type": "boolean", "string": "Create Access"},
            "perm_unlink": {"type": "boolean", "string": "Delete Access"},
        },
        "records": [
            {"id": 1, "model_id": 10, "group_id": 1, "perm_read": True, "perm_write": True,
             "perm_create": True, "perm_unlink": True},
            {"id": 2, "model_id": 11, "group_id": 2, "perm_read": True, "perm_write": False,
             "perm_create": False, "perm_unlink": False},
            {"id": 3, "model_id": 12, "group_id": 9, "perm_read": True, "perm_write": True,
             "perm_create": True, "perm_unlink": True},
        ],
    },
    "res.groups": {
        "fields": {
            "id": {"type": "integer", "string": "ID", "readonly": True},
            "name": {"type": "char", "string": "Name", "required": True},
        },
        "records": [{"id": 1, "name": "Internal User"}, {"id": 2, "name": "Portal"}, {"id": 9, "name": "Settings"}],
    },
    "res.users": {
        "fields": {
            "id": {"type": "integer", "string": "ID", "readonly": True},
            "login": {"type": "char", "string": "Login", "required": True},
            "name": {"type": "char", "string": "Name"},
            "groups_id": {"type": "many2many", "string": "Groups", "relation": "res.groups"},
        },
        "records": [{"id": 2, "login": "admin", "name": "Administrator", "groups_id": [1, 2]}],
    },
}


def log(path, method, params):
    print(json.dumps({"path": path, "method": method, "params": params}, default=str), flush=True)


def uid_of(db, login, password):
    user = USERS.get(login)
    return user[1] if db == DATABASE and user and user[0] == password else False


def model_of(name):
    if name not in MODELS:
        raise KeyError(name)
    return MODELS[name]


def label(model, rec_id):
    rec = next(r for r in MODELS[model]["records"] if r["id"] == rec_id)
    return rec.get("name") or rec.get("login") or str(rec_id)


def leaf(model, rec, term):
    field, op, value = term
    field = field[:-3] if field.endswith(".id") else field  # a many2one stores the id
    v = rec.get(field, False)
    many = model["fields"][field]["type"] in ("many2many", "one2many")
    text = "" if v is False else str(v)
    if op in ("=", "!=") and many:
        found = value in v if not isinstance(value, list) else sorted(value) == sorted(v)
        return found == (op == "=")
    if op == "=":
        return v == value
    if op == "!=":
        return v != value
    if op in ("in", "not in"):
        found = bool(set(v) & set(value)) if many else v in value
        return found == (op == "in")
    if op in ("like", "ilike", "=like", "=ilike"):
        pattern, subject = str(value), text
        if op.endswith("ilike"):
            pattern, subject = pattern.lower(), subject.lower()
        if op.startswith("="):
            pattern = pattern.replace("[", "[[]").replace("*", "[*]").replace("?", "[?]")
            return fnmatch.fnmatchcase(subject, pattern.replace("%", "*").replace("_", "?"))
        return pattern in subject
    if v is False or value is False:
        return False
    return {"<": v < value, "<=": v <= value, ">": v > value, ">=": v >= value}[op]


def matches(model, rec, domain):
    """Evaluates a domain in Polish notation; terms left over are joined with AND."""
    stack = []
    for term in reversed(domain):
        if term == "!":
            stack.append(not stack.pop())
        elif term in ("&", "|"):
            a, b = stack.pop(), stack.pop()
            stack.append(a and b if term == "&" else a or b)
        else:
            stack.append(leaf(model, rec, term))
    return all(stack)


def sort_key(value):
    """Text sorts without regard to case, as in the database's collation."""
    return value.casefold() if isinstance(value, str) else value


def search(model, domain=(), offset=0, limit=None, order=None, **_):
    recs = [r for r in model["records"] if matches(model, r, list(domain))]
    for part in reversed((order or "id").split(",")):
        words = part.split()
        recs.sort(key=lambda r: (r.get(words[0]) is False, sort_key(r.get(words[0]))),
                  reverse=len(words) > 1 and words[1].lower() == "desc")
    recs = recs[offset:]
    return recs[:limit] if limit else recs


def read_values(model, recs, fields=None):
    out = []
    for rec in recs:
        row = {"id": rec["id"]}
        for name in fields or model["fields"]:
            f = model["fields"][name]
            v = rec.get(name, False)
            if f["type"] == "many2one" and v is not False:
                v = [v, label(f["relation"], v)]
            row[name] = v
        out.append(row)
    return out


def fields_get(model, attributes=None, **_):
    out = {}
    for name, f in model["fields"].items():
        full = {"type": "char", "string": name, "help": "", "required": False, "readonly": False, "store": True}
        full.update(f)
        out[name] = {k: v for k, v in full.items() if not attributes or k in attributes}
    return out


METHODS = {
    "fields_get": fields_get,
    "search": lambda m, domain=(), **kw: [r["id"] for r in search(m, domain, **kw)],
    "search_count": lambda m, domain=(), **_: len(search(m, domain)),
    "read": lambda m, ids, fields=None, **_: read_values(m, [r for r in m["records"] if r["id"] in ids], fields),
    "search_read": lambda m, domain=(), fields=None, offset=0, limit=None, order=None, **_:
        read_values(m, search(m, domain, offset, limit, order), fields),
}


def execute_kw(db, uid, password, model, method, args=(), kwargs=None):
    log("/xmlrpc/2/object", method, [db, uid, model, args, kwargs])
    if db != DATABASE or not any(u == (password, uid) for u in USERS.values()):
        raise Fault(3, "Access Denied")
    try:
        kw = dict(kwargs or {})
        kw.pop("context", None)
        if method not in METHODS:
            raise AttributeError("The method '%s' does not exist on the model '%s'" % (method, model))
        return METHODS[method](model_of(model), *args, **kw)
    except Exception:
        raise Fault(1, traceback.format_exc())


def common(name, fn):
    def call(*args):
        log("/xmlrpc/2/common", name, list(args[:2]))
        return fn(*args)
    return call


def set_version(version):
    global VERSION
    VERSION = version
    users = MODELS["res.users"]
    if tuple(int(x) for x in version.split(".")) >= (18, 2):
        users["fields"]["group_ids"] = users["fields"].pop("groups_id")
        for rec in users["records"]:
            rec["group_ids"] = rec.pop("groups_id")


def main():
    if len(sys.argv) > 2:
        set_version(sys.argv[2])
    class Handler(SimpleXMLRPCRequestHandler):
        rpc_paths = ("/xmlrpc/2/common", "/xmlrpc/2/object")

    server = MultiPathXMLRPCServer(("127.0.0.1", int(sys.argv[1])), requestHandler=Handler, logRequests=False)
    common_rpc = SimpleXMLRPCDispatcher()
    common_rpc.register_function(common("version", lambda: {
        "server_version": VERSION, "server_version_info": [int(x) for x in VERSION.split(".")] + ["final", 0, ""],
        "server_serie": VERSION, "protocol_version": 1}), "version")
    common_rpc.register_function(common("login", lambda db, login, pw: uid_of(db, login, pw)), "login")
    common_rpc.register_function(common("authenticate", lambda db, login, pw, env=None: uid_of(db, login, pw)),
                                 "authenticate")
    object_rpc = SimpleXMLRPCDispatcher()
    object_rpc.register_function(execute_kw, "execute_kw")
    server.add_dispatcher("/xmlrpc/2/common", common_rpc)
    server.add_dispatcher("/xmlrpc/2/object", object_rpc)
    print("listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
