// Part of the backend stand-in (see Backend): the auto-responder endpoints.
package backend;

class AutoResponder {

    AutoResponder(Backend backend) {
    }
}
