// Part of the backend stand-in (see Backend): the accounts, signed accounts, payments and the app's config endpoints.
package backend;

class Accounts {

    Accounts(Backend backend) {
    }
}
