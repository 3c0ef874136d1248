package com.talritia.icp.platform.ui.system;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talritia.icp.platform.ui.UiTest;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Helpers of the system-management tests.
 */
public abstract class SystemUiTest extends UiTest {

    /** a new user as the user form posts it */
    protected ObjectNode userForm(String account, String password) {
        // The account doubles as the name. Email and mobile are fixed values the add checks
        // accept, and the unit is un00000001.
        return JSON.createObjectNode().put("name", account).put("account", account).put("password", password)
                .put("email", account + "@example.com").put("mobileTelephone", "13912345678").put("unitId", "un00000001");
    }

    /** adds a user through /sys/addUser (signed in as an administrator); answers its row in the stand-in */
    protected ObjectNode addUser(String account, String password) throws Exception {
        ok(postJson("/sys/addUser", userForm(account, password)));
        // Answers the stub's own node for the row, so later changes made through the API show in
        // it.
        return STUB.store.first("user", "account", account);
    }

    /** the answer, after checking it is a success */
    protected JsonNode ok(JsonNode answer) {
        // The whole answer is the failure message, so a refusal shows its text.
        assertEquals(answer.toString(), 1, answer.path("result").asInt());
        return answer;
    }

    protected int status(String url) throws Exception {
        return perform(get(url)).getStatus();
    }

    /** the node with this title in a tree (a list of nodes with children), or null */
    protected JsonNode find(JsonNode nodes, String title) {
        // Depth first: a node is matched before its children, and the first match in list order
        // wins. A node without children adds nothing.
        for (JsonNode node : nodes) {
            if (title.equals(node.path("title").asText())) {
                return node;
            }
            JsonNode below = find(node.path("children"), title);
            if (below != null) {
                return below;
            }
        }
        return null;
    }
}
