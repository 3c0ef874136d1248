/*
 * The page work of every view: a form with data-url posts its fields to that URL and writes the answer into the page.
 *   data-url="/x/{pageNumber}/{pageSize}"  {name} parts are filled from the form's fields
 *   data-mode="json" (default: the fields as a JSON body), "form" (form fields) or "multipart" (uploads)
 *   data-table="id"  the table the rows go into (default: the first table in the form)
 * Field names with dots ("unit.name") build nested objects; type="number" fields are sent as numbers and
 * fields with data-json are parsed as JSON (lists, objects). Empty fields are left out.
 * A file input with no file chosen is left out of an upload.
 * The rows of data.infoList (or a list) fill the table; otherwise errorMsg.msg, or the answer itself, goes into .msg.
 * Each post carries the XSRF-TOKEN cookie's value in the X-XSRF-TOKEN header, as the server's CSRF check asks.
 */
(function () {
    function token() {
        var match = document.cookie.match(/(?:^|; )XSRF-TOKEN=([^;]*)/);
        return match ? decodeURIComponent(match[1]) : '';
    }

    function fields(form) {
        var values = {};
        Array.prototype.forEach.call(form.elements, function (el) {
            if (!el.name || el.type === 'file' || el.disabled || ((el.type === 'checkbox' || el.type === 'radio') && !el.checked)) {
                return;
            }
            if (el.value === '') {
                return;
            }
            var value = el.value;
            if (el.type === 'number') {
                value = Number(value);
            } else if (el.hasAttribute('data-json')) {
                value = JSON.parse(value);
            }
            var path = el.name.split('.'), target = values;
            for (var i = 0; i < path.length - 1; i++) {
                target = target[path[i]] = target[path[i]] || {};
            }
            target[path[path.length - 1]] = value;
        });
        return values;
    }

    function url(form, values) {
        return form.getAttribute('data-url').replace(/\{(\w+)\}/g, function (all, name) {
            return encodeURIComponent(values[name] === undefined ? '' : values[name]);
        });
    }

    function rows(answer) {
        var data = answer && answer.data !== undefined ? answer.data : answer;
        if (Array.isArray(data)) {
            return data;
        }
        if (data && Array.isArray(data.infoList)) {
            return data.infoList;
        }
        if (answer && Array.isArray(answer.infoList)) {
            return answer.infoList;
        }
        return null;
    }

    function cell(value) {
        return value !== null && typeof value === 'object' ? JSON.stringify(value) : (value === null || value === undefined ? '' : String(value));
    }

    function show(form, answer) {
        var list = rows(answer);
        var table = form.getAttribute('data-table') ? document.getElementById(form.getAttribute('data-table')) : form.querySelector('table');
        var msg = form.querySelector('.msg');
        if (list && table) {
            var columns = [];
            list.forEach(function (row) {
                Object.keys(row || {}).forEach(function (key) {
                    if (columns.indexOf(key) < 0) {
                        columns.push(key);
                    }
                });
            });
            table.innerHTML = '';
            var head = table.insertRow();
            columns.forEach(function (key) {
                head.appendChild(document.createElement('th')).textContent = key;
            });
            list.forEach(function (row) {
                var tr = table.insertRow();
                columns.forEach(function (key) {
                    tr.insertCell().textContent = cell(row[key]);
                });
            });
        }
        if (msg) {
            msg.textContent = answer && answer.errorMsg ? answer.errorMsg.msg : (list && table ? list.length + ' rows' : cell(answer));
        }
    }

    function submit(event) {
        var form = event.target;
        if (!form.hasAttribute('data-url')) {
            return;
        }
        event.preventDefault();
        var values = fields(form), mode = form.getAttribute('data-mode') || 'json', init = {method: 'POST', credentials: 'same-origin', headers: {'X-XSRF-TOKEN': token()}};
        if (mode === 'json') {
            init.headers['Content-Type'] = 'application/json;charset=UTF-8';
            init.body = JSON.stringify(values);
        } else if (mode === 'multipart') {
            init.body = new FormData(form);
            Array.prototype.forEach.call(form.querySelectorAll('input[type=file]'), function (el) {
                if (!el.files.length) {
                    init.body.delete(el.name);
                }
            });
        } else {
            init.headers['Content-Type'] = 'application/x-www-form-urlencoded;charset=UTF-8';
            init.body = new URLSearchParams(new FormData(form)).toString();
        }
        fetch(url(form, values), init).then(function (response) {
            return response.text();
        }).then(function (text) {
            var answer;
            try {
                answer = JSON.parse(text);
            } catch (e) {
                answer = text;
            }
            show(form, answer);
        });
    }

    document.addEventListener('submit', submit);
})();
