/* Stand-in for Firebase's FirebaseInstanceId (the cloud service needs Play services and a
 * Firebase project): this installation's token, made once and kept in the app's temporary folder. */
package com.google.firebase.iid;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;
import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token;

    private FirebaseInstanceId(String token) {
        this.token = token;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            File file = new File(System.getProperty("java.io.tmpdir"), "firebase_instance_id");
            String token = null;
            try (Scanner in = new Scanner(new FileInputStream(file), "UTF-8")) {
                token = in.nextLine();
            } catch (IOException | RuntimeException e) {
                token = UUID.randomUUID().toString();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(token.getBytes("UTF-8"));
                } catch (IOException ignored) {
                    // the token then lasts as long as the process
                }
            }
            instance = new FirebaseInstanceId(token);
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
