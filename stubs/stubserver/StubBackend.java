/* Stand-in for the app's server, which can't be had: a small working replacement of its REST API
 * (/API/EMSWebAPI/...) and its SOAP 1.1 service (/HRMgmtWebService/EMSWebService.asmx), over http
 * (port 80) and https (port 443), from one in-memory model seeded from seed.txt beside this file.
 * The app's host names reach it through the hosts file that build-resources.sh makes.
 * Start: java -cp target/classes stubserver.StubBackend target/stub.p12
 * For tests and the start command it also answers /stub/reset, /stub/table/<name> (the rows of a
 * table), /stub/sms (the messages the SMS gateway was given) and /stub/pdf/... (the documents). */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

public class StubBackend {
    static final String TOKEN = "YOUR_API_TOKEN";
    static final String[] MASTERS = {"StateMaster", "CityMaster", "KeySkills", "RecruiterDetails", "ReasonMaster",
            "QueryTypeMaster", "RelationMaster", "DocumentTypeMaster", "DocumentTypeSubMaster", "BankMaster"};
    static final SimpleDateFormat DATE = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

    static Map<String, List<Map<String, Object>>> db;
    static int nextId;

    public static void main(String[] args) throws Exception {
        load();
        HttpServer http = HttpServer.create(new InetSocketAddress(80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 50);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream(args[0]), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StubBackend::handle);
            server.setExecutor(Executors.newFixedThreadPool(8));
            server.start();
        }
        System.out.println("stub back end listening on 80 and 443");
    }

    static synchronized void load() throws IOException {
        db = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        nextId = 5000;
        for (String line : Files.readAllLines(Paths.get("stubs/stubserver/seed.txt"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t");
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 1; i < cells.length; i++) {
                int eq = cells[i].indexOf('=');
                row.put(cells[i].substring(0, eq), cells[i].substring(eq + 1));
            }
            table(cells[0]).add(row);
        }
    }

    static List<Map<String, Object>> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            Req req = new Req();
            exchange.getRequestHeaders().forEach((k, v) -> req.values.put(k, v.get(0)));
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String reply;
            String contentType = "application/json; charset=utf-8";
            synchronized (StubBackend.class) {
                if (path.startsWith("/stub/pdf/")) {
                    send(exchange, 200, "application/pdf", pdf(path.substring(10)));
                    return;
                } else if (path.startsWith("/stub/")) {
                    reply = control(path.substring(6));
                } else if (path.startsWith("/API/EMSWebAPI/")) {
                    if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                            int eq = pair.indexOf('=');
                            if (eq > 0) {
                                req.values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                            }
                        }
                    } else if (req.has("Token") && !TOKEN.equals(req.get("Token"))) {
                        send(exchange, 200, contentType, json(list(row("Error", "Invalid token"))).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    reply = json(rest(path.substring(15), req));
                } else if (path.equals("/HRMgmtWebService/EMSWebService.asmx")) {
                    reply = soap(body);
                    contentType = "text/xml; charset=utf-8";
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
            }
            send(exchange, 200, contentType, reply.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static String control(String what) throws IOException {
        if (what.equals("reset")) {
            load();
            return "[]";
        }
        return json(table(what.substring(what.indexOf('/') + 1)));
    }

    /** The request's inputs: headers, form fields or SOAP parameters, by name ignoring case. */
    static class Req {
        final Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        String get(String name) {
            String value = values.get(name);
            return value == null ? "" : value;
        }

        boolean has(String name) {
            return values.containsKey(name);
        }
    }

    // ---------------------------------------------------------------- REST

    static Object rest(String name, Req r) throws Exception {
        Map<String, Object> person;
        switch (name) {
            case "GetAndroidVersion":
                return list(row("AndroidVersion", table("Setting").get(0).get("AndroidVersion")));
            case "getEMSDataForMobile": {
                Map<String, Object> masters = new LinkedHashMap<>();
                for (String master : MASTERS) {
                    masters.put(master, table(master));
                }
                return masters;
            }
            case "login":
                person = find("Person", "CandidateCode", r.get("UserCode"));
                if (person == null || !person.get("Password").equals(r.get("Password"))) {
                    return list(row("Error", "Invalid employee code or password."));
                }
                set(person, "DeviceID", r.get("DeviceID"));
                Map<String, Object> profile = without(person, "Password", "TPCode", "IsAdharScanned", "ProfilePic", "DeviceID");
                profile.put("State", true);
                profile.put("Res", "Signed in.");
                return list(profile);
            case "forgetPassword":
                person = find("Person", "TPCode", r.get("TPCode"));
                if (person == null) {
                    return list(row("Error", "TP code not found."));
                }
                sms(person.get("Mobile"), "Your password is " + person.get("Password"));
                return list(row("Status", "Password sent to your registered mobile number."));
            case "getAadharScannedInfo":
                person = find("Person", "CandidateID", r.get("EmpID"));
                return person == null ? list(row("Error", "Record not found."))
                        : list(row("IsAdharScanned", person.get("IsAdharScanned")));
            case "aadharScannedInfo":
                person = find("Person", "CandidateID", r.get("EMPID"));
                if (person == null) {
                    return list(row("Error", "Record not found."));
                }
                person.put("IsAdharScanned", "1".equals(r.get("ISAADHARSCANNED")) ? "true" : "false");
                return list(row("Msg", "Updated successfully."));
            case "getEmployeeProfilePic":
                person = find("Person", "CandidateID", r.get("CandidateEmpID"));
                return person == null || person.get("ProfilePic") == null ? list() : list(row("ProfilePic", person.get("ProfilePic")));
            case "updateProfilePic":
                person = find("Person", "CandidateID", r.get("EMP_ID"));
                if (person == null) {
                    return list(row("Error", "Record not found."));
                }
                person.put("ProfilePic", r.get("PROFILE_PIC"));
                return ok("Profile picture updated.");
            case "markAttendance":
                return attendance(r.get("EMP_ID"), r.get("LATITUDE"), r.get("LONGITUDE"), r.get("STATUS"));
            case "saveUpdateCandidateBasicInfo":
                return saveProfile(r);
            case "getDeviceID":
                table("Device").add(row("MobileNo", r.get("MobileNo"), "CandidateCode", r.get("CandidateCode"), "DeviceID", r.get("DeviceID")));
                return list(row("State", true));
            case "getBankDetail": {
                Map<String, Object> bank = find("Bank", "CandidateID", r.get("CandidateID"));
                return bank == null ? list() : list(without(bank, "CandidateID"));
            }
            case "saveBankInfo":
                return saveBank(r.get("CANDIDATE_ID"), r.get("SCANNED_IMAGE_ID"), r.get("BANK_NAME"), r.get("ACCOUNT_NO"),
                        r.get("ACCOUNT_HOLDER_NAME"), r.get("IFSC"), r.get("CHEQUE_COPY_IMAGE"));
            case "getUserDocDetails": {
                List<Object> rows = list();
                for (Map<String, Object> doc : where("UserDocument", "CandidateID", r.get("CandidateID"))) {
                    rows.add(row("DocumentType", doc.get("DocumentType"), "DocumentSubType", doc.get("DocumentSubType"),
                            "Caption", doc.get("Caption"), "CandidateDocID", doc.get("CandidateDocID")));
                }
                return rows;
            }
            case "getDocumentImage": {
                Map<String, Object> doc = find("UserDocument", "CandidateDocID", r.get("CandidateDocID"));
                return doc == null ? list() : list(row("DocumentImage", doc.get("DocumentImage")));
            }
            case "saveCandidateDocumentDetails":
                return saveDocument(r.get("CANDIDATE_ID"), r.get("DOCUMENT_TYPE_ID"), r.get("DOCUMENT_SUB_TYPE_ID"), r.get("CAPTION"),
                        r.get("DOCUMENT"), r.get("FILENAME"));
            case "deleteDocument":
                return remove("UserDocument", "CandidateDocID", r.get("CandidateDocID"), "Document deleted.");
            case "changePassword":
                return changePassword(r.get("EmpID"), r.get("OldPassword"), r.get("NewPassword"));
            case "getEmployeeReferenceDetail":
                return where("Reference", "UserID", r.get("CandidateID"));
            case "getDesignation":
                return row("DesignationMaster", table("DesignationMaster"));
            case "saveEmployeeReference":
                return saveReference(r.get("REFERENCE_NAME"), r.get("REFERENCE_MOBILE_NO"), r.get("EMP_ID"), r.get("REFERENCE_CITY"),
                        r.get("PREFERRED_LOCATION"), r.get("JOB_CATEGORY").trim());
            case "getStateCityLocation":
                return table("StateMaster");
            case "getESICPFInfo":
                return contributions(r.get("EmpID"), r.get("Type"));
            case "getEmployeeFamilyDetail":
                return family(r.get("EmpID"));
            case "saveFamilyInfo":
                return saveFamily(r.get("EMPLOYEE_FAMILY_DETAIL_ID"), r.get("EMP_ID"), r.get("NAME"), r.get("RELATION"), r.get("DOB"),
                        r.get("IS_RESIDING_WITH_EMP"), r.get("ADDRESS"), r.get("DISTRICT"), r.get("STATE_CODE"), r.get("IS_NOMINEE"),
                        r.get("PERCENTAGE"));
            case "deleteFamilyInfo":
                return remove("Family", "EmpFamilyDetailID", r.get("EmpFamilyDetailID"), "Family member deleted.");
            case "getJobInfo":
                return jobs(r.get("SearchCond"));
            case "applyJob":
                table("JobApplication").add(row("JobID", r.get("JOB_ID"), "CandidateID", r.get("CANDIDATE_ID"), "Type", r.get("TYPE")));
                return list(row("Result", "Applied successfully."));
            case "leaveEntry":
                return leaveEntry(r);
            case "getLeaveReport":
                return leaveReport(r.get("EmpID"), r.get("FromDate"), r.get("ToDate"), r.get("Status"));
            case "getLeaveApplictionDetailReport": {
                List<Map<String, Object>> days = where("LeaveDay", "LeaveApplicationID", r.get("LeaveApplicationID"));
                return days.isEmpty() ? list(row("Error", "No record found")) : days;
            }
            case "getNotificationData":
                return where("Notification", "EmployeeID", r.get("EmployeeID"));
            case "getDownLoadURLS":
                return downloadUrl(r.get("EmpID"), r.get("Type"), r.get("Month"), r.get("Year"));
            case "uploadResume":
                table("Resume").add(row("CandidateID", r.get("CANDIDATE_ID"), "KeySkills", r.get("KEY_SKILLS"), "Resume", r.get("RESUME_BASE64")));
                return list(row("State", 1, "Res", "Resume uploaded."));
            case "submitQuery": {
                if (!TOKEN.equals(r.get("TOKEN"))) {
                    return list(row("Error", "Invalid token"));
                }
                Map<String, Object> type = find("QueryTypeMaster", "QueryTypeMasterID", r.get("TYPE_OF_QUERY"));
                table("Query").add(row("EmpID", r.get("EMP_ID"), "QueryType", type == null ? "" : type.get("QueryType"),
                        "Query", r.get("QUERY"), "Status", "Open", "LastRemarks", "Received"));
                return ok("Query submitted.");
            }
            case "getVoiceOfAssociateData": {
                person = find("Person", "CandidateCode", r.get("EmployeeID"));
                List<Object> rows = list();
                for (Map<String, Object> q : where("Query", "EmpID", person == null ? "" : person.get("CandidateID"))) {
                    if (q.get("Status").toString().equalsIgnoreCase(r.get("Status"))) {
                        rows.add(row("Status", q.get("Status"), "Query", q.get("Query"), "LastRemarks", q.get("LastRemarks")));
                    }
                }
                return rows.isEmpty() ? list(row("Error", "No record found")) : rows;
            }
            default:
                return list(row("Error", "Unknown call " + name));
        }
    }

    static Object attendance(String empId, String latitude, String longitude, String status) {
        table("Attendance").add(row("EmpID", empId, "Latitude", latitude, "Longitude", longitude, "Status", status));
        return list(row("AttendanceStatus", "IN".equalsIgnoreCase(status) ? "1" : "0", "Msg", "Attendance marked " + status));
    }

    static Object saveProfile(Req r) {
        Map<String, Object> person = find("Person", "CandidateID", r.get("EMP_ID"));
        if (person == null) {
            int id = ++nextId;
            person = row("CandidateCode", "C" + id, "CandidateID", String.valueOf(id), "CandidateID_EMS", "0", "Password", "",
                    "TPCode", "", "IsAdharScanned", "false", "CandidateType", r.get("TYPE"));
            table("Person").add(person);
        }
        String[][] fields = {{"CandidateName", "CANIDATE_NAME"}, {"FatherName", "FATHER"}, {"Mobile", "CONTACT_NO"},
                {"CorrespondencePhoneNo", "ALTERNATE_CONTACT_NO"}, {"DOB", "DOB"}, {"PermanentAddress1", "PERMANENT_ADDRESS"},
                {"PermanentPincode", "PERMANENT_PINCODE"}, {"PermanentAddress2", "PERMANENT_LANDMARK"},
                {"CorrespondenceAddress1", "PRESENT_ADDRESS"}, {"CorrespondencePincode", "PRESENT_PINCODE"},
                {"CorrespondenceAddress2", "PRESENT_LANDMARK"}, {"CityCode", "HIRING_CITY_CODE"}, {"DrivingLicense", "DLNO"},
                {"DLExpiryDate", "DL_EXPIRY_DATE"}, {"ActualRecruiterID", "RECRUITER_ID"}, {"AadharNumber", "AADHARNO"}};
        for (String[] field : fields) {
            person.put(field[0], r.get(field[1]));
        }
        List<String> skills = new ArrayList<>();
        for (String id : r.get("SKILLS_ID").split(",")) {
            Map<String, Object> skill = find("KeySkills", "KeySkillID", id.trim());
            if (skill != null) {
                skills.add(skill.get("KeySkill").toString());
            }
        }
        person.put("JobSkils", String.join(",", skills));
        return list(row("State", true, "Res", "Profile saved.", "CandidateCode", person.get("CandidateCode"),
                "CandidateID", Integer.parseInt(person.get("CandidateID").toString()), "JobSkils", person.get("JobSkils"),
                "CandidateType", person.get("CandidateType"), "AppointmentURL", ""));
    }

    static Object saveBank(String candidateId, String imageId, String bankName, String accountNo, String holder, String ifsc, String image) {
        if (find("BankMaster", "BankName", bankName) == null || !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return list(row("State", false, "Res", "Invalid bank or IFSC code."));
        }
        Map<String, Object> bank = find("Bank", "CandidateID", candidateId);
        if (bank == null) {
            bank = row("CandidateID", candidateId);
            table("Bank").add(bank);
        }
        String scannedId = imageId.isEmpty() || imageId.equals("0") ? String.valueOf(++nextId) : imageId;
        bank.putAll(row("BankName", bankName, "AccountNumber", accountNo, "AccountHolder", holder, "IFSCCode", ifsc,
                "ScannedImageID", scannedId, "CheckBookImage", image.isEmpty() && bank.get("CheckBookImage") != null ? bank.get("CheckBookImage") : image));
        return list(row("State", true, "Res", "Bank details saved.", "ScannedImageID", scannedId));
    }

    static Object saveDocument(String candidateId, String typeId, String subType, String caption, String image, String fileName) {
        Map<String, Object> type = find("DocumentTypeMaster", "DocumentTypeID", typeId);
        if (type == null || image.isEmpty()) {
            return list(row("State", false, "Res", "Choose a document type and a photo."));
        }
        table("UserDocument").add(row("CandidateDocID", String.valueOf(++nextId), "CandidateID", candidateId,
                "DocumentType", type.get("DocumentType"), "DocumentSubType", subType, "Caption", caption, "DocumentImage", image,
                "FileName", fileName));
        return ok("Document saved.");
    }

    static Object changePassword(String empId, String oldPassword, String newPassword) {
        Map<String, Object> person = find("Person", "CandidateID", empId);
        if (person == null || !person.get("Password").equals(oldPassword)) {
            return list(row("State", false, "Res", "The old password is wrong."));
        }
        person.put("Password", newPassword);
        return ok("Password changed.");
    }

    static Object saveReference(String name, String mobile, String userId, String city, String location, String category) {
        table("Reference").add(row("ReferenceName", name, "ReferenceMobileNo", mobile, "UserID", userId,
                "CreatedDate", DATE.format(new Date()), "Status", "Pending", "City", city, "PreferredLocation", location,
                "JobCategory", category));
        return ok("Reference saved.");
    }

    static Object contributions(String empId, String type) {
        List<Object> rows = list();
        for (Map<String, Object> c : where("Contribution", "EmpID", empId)) {
            if (c.get("Type").toString().equalsIgnoreCase(type)) {
                rows.add(without(c, "EmpID", "Type"));
            }
        }
        return rows;
    }

    static Object family(String empId) {
        List<Object> rows = list();
        for (Map<String, Object> f : where("Family", "EmpID", empId)) {
            Map<String, Object> relation = find("RelationMaster", "RelationID", f.get("RelationID"));
            Map<String, Object> state = find("StateMaster", "StateCode", f.get("StateCode"));
            rows.add(row("EmpFamilyDetailID", f.get("EmpFamilyDetailID"), "Name", f.get("Name"),
                    "Relation", relation == null ? "" : relation.get("Relation"), "DOB", f.get("DOB"),
                    "IsResidingWithEmp", f.get("IsResidingWithEmp"), "District", f.get("District"),
                    "StateName", state == null ? "" : state.get("StateName"), "Address", f.get("Address"),
                    "IsNominee", "1".equals(f.get("IsNominee")) ? "YES" : "NO", "Percentage", f.get("Percentage")));
        }
        return rows;
    }

    static Object saveFamily(String id, String empId, String name, String relationId, String dob, String residing, String address,
                             String district, String stateCode, String nominee, String percentage) {
        Map<String, Object> member = find("Family", "EmpFamilyDetailID", id);
        if (member == null) {
            member = row("EmpFamilyDetailID", String.valueOf(++nextId));
            table("Family").add(member);
        }
        member.putAll(row("EmpID", empId, "Name", name, "RelationID", relationId, "DOB", dob, "IsResidingWithEmp", residing,
                "Address", address, "District", district, "StateCode", stateCode, "IsNominee", nominee, "Percentage", percentage));
        return ok("Family member saved.");
    }

    static Object jobs(String search) {
        List<Object> rows = list();
        for (Map<String, Object> job : table("Job")) {
            if (job.values().toString().toLowerCase(Locale.ENGLISH).contains(search.toLowerCase(Locale.ENGLISH))) {
                rows.add(job);
            }
        }
        return rows;
    }

    static Object leaveEntry(Req r) {
        String id = String.valueOf(++nextId);
        String applied = DATE.format(new Date());
        Matcher day = Pattern.compile("\"LeaveDate\"\\s*:\\s*\"([^\"]*)\"\\s*,\\s*\"LeaveType\"\\s*:\\s*\"([^\"]*)\"").matcher(r.get("LEAVE_DETAIL"));
        while (day.find()) {
            table("LeaveDay").add(row("LeaveApplicationID", id, "LeaveDate", day.group(1), "LeaveType", day.group(2),
                    "Status", "Pending", "AppliedDate", applied));
        }
        table("Leave").add(row("LeaveApplicationID", id, "EmpID", r.get("EMPID"), "AppliedDate", applied,
                "LeaveType", r.get("LEAVE_APPLICATION_TYPE"), "LeaveFrom", r.get("LEAVE_FROM"), "LeaveTo", r.get("LEAVE_TO"),
                "LeavePeriod", r.get("LEAVE_FROM") + " to " + r.get("LEAVE_TO"), "LeaveDays", r.get("LEAVE_DAYS"),
                "LeaveReason", r.get("LEAVE_REASON"), "isApproved", "Pending"));
        return list(row("State", 1, "Res", "Leave applied."));
    }

    static Object leaveReport(String empId, String from, String to, String status) throws ParseException {
        List<Object> rows = list();
        for (Map<String, Object> leave : where("Leave", "EmpID", empId)) {
            boolean inPeriod = !DATE.parse(leave.get("LeaveFrom").toString()).after(DATE.parse(to))
                    && !DATE.parse(leave.get("LeaveTo").toString()).before(DATE.parse(from));
            if (inPeriod && (status.equalsIgnoreCase("All") || status.equalsIgnoreCase(leave.get("isApproved").toString()))) {
                rows.add(row("LeaveApplicationID", Integer.parseInt(leave.get("LeaveApplicationID").toString()),
                        "AppliedDate", leave.get("AppliedDate"), "LeaveType", leave.get("LeaveType"), "LeavePeriod", leave.get("LeavePeriod"),
                        "LeaveDays", leave.get("LeaveDays"), "isApproved", leave.get("isApproved")));
            }
        }
        return rows;
    }

    static Object downloadUrl(String empId, String type, String month, String year) {
        for (Map<String, Object> doc : where("Document", "CandidateID", empId)) {
            if (doc.get("Type").toString().equalsIgnoreCase(type)) {
                String period = type.equalsIgnoreCase("PaySlip") ? "/" + month + "-" + year : "";
                return list(row("Res", "", "DownloadURL", "https://hrms.example/stub/pdf/" + empId + "/" + type + period));
            }
        }
        return list(row("Error", "No " + type + " is available for this employee."));
    }

    /** A one-page PDF naming the employee, the document and the period. */
    static byte[] pdf(String what) {
        String text = "Acme EMS " + what.replace('(', ' ').replace(')', ' ');
        String stream = "BT /F1 14 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- SOAP

    static String soap(byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
        Element operation = first(first(envelope, "Body"), null);
        Req r = new Req();
        List<String> keys = new ArrayList<>(), values = new ArrayList<>(), imageKeys = new ArrayList<>(), imageValues = new ArrayList<>();
        for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                String name = n.getLocalName();
                List<String> into = name.equals("ParamKey") ? keys : name.equals("ParamKValue") ? values
                        : name.equals("ParamImageKey") ? imageKeys : name.equals("ParamImageKeyValue") ? imageValues : null;
                if (into == null) {
                    r.values.put(name, n.getTextContent());
                } else if (into.isEmpty()) {
                    for (Node item = n.getFirstChild(); item != null; item = item.getNextSibling()) {
                        if (item instanceof Element) {
                            into.add(item.getTextContent());
                        }
                    }
                }
            }
        }
        for (int i = 0; i < keys.size() && i < values.size(); i++) {
            r.values.put(keys.get(i).replace("@", ""), values.get(i));
        }
        for (int i = 0; i < imageKeys.size() && i < imageValues.size(); i++) {
            r.values.put(imageKeys.get(i).replace("@", ""), imageValues.get(i));
        }
        String op = operation.getLocalName();
        Object result = TOKEN.equals(r.get("Token")) ? soapCall(op, r) : list(row("Error", "Invalid token"));
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><" + op + "Response xmlns=\"http://vendor.example/\"><" + op + "Result>"
                + json(result).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                + "</" + op + "Result></" + op + "Response></soap:Body></soap:Envelope>";
    }

    static Object soapCall(String operation, Req r) throws Exception {
        switch (operation) {
            case "sendSMSS": {
                if (r.has("MobNo")) {
                    table("LastOtpNumber").clear();
                    table("LastOtpNumber").add(row("MobNo", r.get("MobNo")));
                }
                String mobile = table("LastOtpNumber").isEmpty() ? "" : table("LastOtpNumber").get(0).get("MobNo").toString();
                sms(mobile, "Your OTP is " + r.get("OTPNo"));
                Map<String, Object> person = find("Person", "Mobile", mobile);
                if (person == null) {
                    return list(row("Error", "New mobile number."));
                }
                return list(row("CandidateCode", person.get("CandidateCode"), "CandidateID", person.get("CandidateID"),
                        "CandidateName", person.get("CandidateName"), "FatherName", person.get("FatherName"), "DOB", person.get("DOB"),
                        "Mobile", person.get("Mobile"), "AlternateContactNo", person.get("CorrespondencePhoneNo"),
                        "PermanentAddress", person.get("PermanentAddress1"), "PermanentPincode", person.get("PermanentPincode"),
                        "PermanentLandmark", person.get("PermanentAddress2"), "PresentAddress", person.get("CorrespondenceAddress1"),
                        "PresentPincode", person.get("CorrespondencePincode"), "PresentLandmark", person.get("CorrespondenceAddress2"),
                        "CityOfHiring", person.get("CityCode"), "RecruiterID", person.get("ActualRecruiterID"),
                        "JobSkils", person.get("JobSkils"), "CityCode", person.get("CityCode"), "StateCode", person.get("StateCode"),
                        "DLNo", person.get("DrivingLicense"), "DLExpiryDate", person.get("DLExpiryDate"), "AppointmentURL", "",
                        "CandidateType", person.get("CandidateType"), "AadharNumber", person.get("AadharNumber")));
            }
            case "changePassword":
                return changePassword(r.get("empID"), r.get("oldPassword"), r.get("newPassword"));
            default:
                return procedure(r.get("ProcedureName"), r);
        }
    }

    static Object procedure(String name, Req r) throws Exception {
        switch (name) {
            case "Sp_Android_GetStateMaster":
                return table("StateMaster");
            case "SP_Android_GetRecruiterDetails_EMS":
                return table("RecruiterDetails");
            case "SP_Android_GetKeySkills_EMS":
                return table("KeySkills");
            case "Sp_Android_GetCityByStateCode":
                return where("CityMaster", "StateCode", r.get("StateCode"));
            case "SP_Android_BankMaster":
                return table("BankMaster");
            case "Sp_Android_GetDocumentTypeMaster":
                return table("DocumentTypeMaster");
            case "Sp_Android_DocumentSubTypeMaster":
                return table("DocumentTypeSubMaster");
            case "SP_Android_GetRelation_EMS":
                return table("RelationMaster");
            case "SP_Android_GetBankDetail_EMS": {
                Map<String, Object> bank = find("Bank", "CandidateID", r.get("CandidateID"));
                if (bank == null) {
                    return list();
                }
                Map<String, Object> row = without(bank, "CandidateID", "CheckBookImage");
                row.put("base64Img", bank.get("CheckBookImage"));
                return list(row);
            }
            case "Sp_Android_UpdateCandidateBankInfo_EMS":
                return saveBank(r.get("CandidateID"), r.get("ScannedImageID"), r.get("BankName"), r.get("AccountNo"),
                        r.get("AccountHolderName"), r.get("IFSC"), r.get("ChequeCopyImage"));
            case "Sp_Android_GetCandidateDocumentDetail_EMS":
                return rest("getUserDocDetails", r);
            case "Sp_Android_InsertCandidateDocumentInfo_EMS":
                return saveDocument(r.get("CandidateID"), r.get("DocumentTypeID"), r.get("DocumentSubType"), r.get("Caption"),
                        r.get("Document"), "");
            case "SP_Android_InsertIntoEmployeeAttendanceDetailsEMS":
                attendance(r.get("EmpID"), r.get("Latitude"), r.get("Longitude"), r.get("Status"));
                return list(row("Msg", r.get("Status"), "AttendanceStatus", "IN".equalsIgnoreCase(r.get("Status")) ? "1" : "0"));
            case "SP_Android_GetEmployeeESIC_PF_Info_EMS":
                return contributions(r.get("EmployeeID"), r.get("Type"));
            case "SP_Android_Download_Document_EMS":
                return downloadUrl(r.get("EmpID"), r.get("Type"), "", "");
            case "SP_Android_InsertEmployeeReference":
                return saveReference(r.get("ReferenceName"), r.get("ReferenceMobileNo"), r.get("UserID"), "", "", "");
            case "SP_Android_GetEmployeeReferenceInfo_EMS":
                return where("Reference", "UserID", r.get("CandidateID"));
            case "SP_Android_GetEmployeeFamilyDetail_EMS":
                return family(r.get("EmpID"));
            case "SP_Android_SaveFamilyDetailInfo_EMS":
                return saveFamily(r.get("EmployeeFamilyDetailID"), r.get("EmpID"), r.get("Name"), r.get("Relation"), r.get("DOB"),
                        r.get("IsResidingWithEmp"), r.get("Address"), r.get("District"), r.get("StateCode"), r.get("IsNominee"),
                        r.get("Percentage"));
            case "SP_Android_DeleteEmployeeFamilyDetail_EMS":
                return remove("Family", "EmpFamilyDetailID", r.get("EmpFamilyDetailID"), "Family member deleted.");
            case "Sp_Android_GetJob_EMS":
                return jobs(r.get("SearchCond"));
            case "Sp_Android_InsertIntoCandidateMaster_EMS": {
                Req save = new Req();
                String[][] names = {{"EMP_ID", "CandidateIDFromDevice"}, {"CANIDATE_NAME", "CandidateName"}, {"FATHER", "FatherName"},
                        {"CONTACT_NO", "ContactNo"}, {"ALTERNATE_CONTACT_NO", "AlternateContactNo"}, {"DOB", "DOB"},
                        {"PERMANENT_ADDRESS", "PermanentAddress"}, {"PERMANENT_PINCODE", "PermanentPincode"},
                        {"PERMANENT_LANDMARK", "PermanentLandmark"}, {"PRESENT_ADDRESS", "PresentAddress"},
                        {"PRESENT_PINCODE", "PresentPincode"}, {"PRESENT_LANDMARK", "PresentLandmark"},
                        {"HIRING_CITY_CODE", "HiringCityCode"}, {"DLNO", "DLNo"}, {"DL_EXPIRY_DATE", "DLExpiryDate"},
                        {"RECRUITER_ID", "RecruiterID"}, {"SKILLS_ID", "SkillIDs"}, {"TYPE", "Type"}};
                for (String[] n : names) {
                    save.values.put(n[0], r.get(n[1]));
                }
                return saveProfile(save);
            }
            default:
                return list(row("Error", "Unknown procedure " + name));
        }
    }

    // ---------------------------------------------------------------- model helpers

    static void sms(Object mobile, String text) {
        table("Sms").add(row("MobNo", mobile, "Text", text));
    }

    static Map<String, Object> find(String table, String key, Object value) {
        List<Map<String, Object>> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (row.get(key) != null && row.get(key).toString().equalsIgnoreCase(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    static Object remove(String table, String key, String value, String message) {
        return table(table).removeAll(where(table, key, value)) ? ok(message) : list(row("State", false, "Res", "Record not found."));
    }

    static void set(Map<String, Object> row, String key, String value) {
        if (!value.isEmpty()) {
            row.put(key, value);
        }
    }

    static Map<String, Object> without(Map<String, Object> row, String... keys) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put(keyValues[i].toString(), keyValues[i + 1]);
        }
        return row;
    }

    static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    static Object ok(String message) {
        return list(row("State", true, "Res", message));
    }

    static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return out.append('}').toString();
        } else if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        } else if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        } else if (value == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c == '\n' ? "\\n" : c == '\r' ? "\\r" : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }

    static Element first(Node parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
